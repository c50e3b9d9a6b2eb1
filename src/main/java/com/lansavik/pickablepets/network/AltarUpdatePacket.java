/*
 * Carries the list of valid pet IDs from the server to the client and hands it to an open
 * ReviveAltarScreen. On a dedicated server only the payload type is registered so it can be sent;
 * otherwise a receiver is installed. IDs travel as strings and are parsed back into UUIDs on the
 * client.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class AltarUpdatePacket {
    private static final class_2960 PACKET_ID = class_2960.method_60655(PickablePets.MOD_ID, "altar_update");
    private static final class_8710.class_9154<AltarUpdatePayload> TYPE = new class_8710.class_9154<>(PACKET_ID);
    private static final class_9139<class_2540, AltarUpdatePayload> CODEC = class_9139.method_56438(AltarUpdatePayload::write, AltarUpdatePayload::read);

    /**
     * The dedicated server never displays the screen, so it only registers the type and codec for
     * sending; any other environment registers receive.
     */
    public static void register() {
        if (Platform.getEnvironment() == Env.SERVER)
            NetworkManager.registerS2CPayloadType(TYPE, CODEC);
        else {
            NetworkManager.registerReceiver(
                    NetworkManager.s2c(),
                    TYPE,
                    CODEC,
                    AltarUpdatePacket::receive);
        }
    }

    @Environment(EnvType.CLIENT)
    private static void receive(AltarUpdatePayload payload, NetworkManager.PacketContext context) {
        class_310 mc = class_310.method_1551();
        // If the altar screen was closed or replaced before the reply arrived, the list is dropped
        // without notice.
        if (mc.field_1755 instanceof ReviveAltarScreen altarScreen) {
            // Each string goes through UUID.fromString, so one malformed ID throws and no list
            // reaches the screen.
            altarScreen.populatePetList(payload.petIDs.stream().map(UUID::fromString).collect(Collectors.toList()));
        }
    }

    public static void sendToPlayer(class_3222 player, List<String> pets) {
        // A null player ends the call with nothing sent.
        if (player == null)
            return;

        NetworkManager.sendToPlayer(player, new AltarUpdatePayload(pets));
    }


    private record AltarUpdatePayload(List<String> petIDs) implements class_8710 {

        /**
         * Wire format is an int count followed by each ID as a string, and read mirrors it; two
         * pets give count 2 then two strings, and an empty list writes only 0.
         */
        public void write(class_2540 buf) {
            buf.method_53002(petIDs.size());
            petIDs.forEach((buf::method_10814));
        }

        public static AltarUpdatePayload read(class_2540 buf) {
            List<String> petIDs = new ArrayList<>();
            // A count of zero or below skips the loop and yields an empty list.
            int size = buf.readInt();
            for (int i = 0; i < size; i++) {
                petIDs.add(buf.method_19772());
            }
            return new AltarUpdatePayload(petIDs);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
