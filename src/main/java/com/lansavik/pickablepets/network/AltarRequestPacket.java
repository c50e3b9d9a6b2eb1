/*
 * Lets a client ask the server for its revivable pets. The client sends its own UUID, and the
 * server loads that player's stored pet IDs asynchronously. It splits them with the pet cache's
 * validity check and replies with the valid IDs through AltarUpdatePacket. The reply is sent from
 * the async callback, so it arrives after receive has returned.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.PlayerPets;

import dev.architectury.networking.NetworkManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class AltarRequestPacket {
    /**
     * The identifier, payload type and codec are built once and shared by every send and receive;
     * both sides must use the same ID under the mod namespace for the payload to be matched.
     */
    private static final class_2960 PACKET_ID = class_2960.method_60655(PickablePets.MOD_ID, "altar_request");
    private static final class_8710.class_9154<AltarRequestPayload> TYPE = new class_8710.class_9154<>(PACKET_ID);
    private static final class_9139<class_2540, AltarRequestPayload> CODEC = class_9139.method_56438(AltarRequestPayload::write, AltarRequestPayload::read);

    /**
     * Registered only as a client-to-server receiver, so only the server handles this payload.
     */
    public static void register() {
        NetworkManager.registerReceiver(
                NetworkManager.c2s(),
                TYPE,
                CODEC,
                AltarRequestPacket::receive);
    }

    public static void receive(AltarRequestPayload payload, NetworkManager.PacketContext context) {
        if (context.getPlayer().method_7340()) return;

        // The file name comes from the sending player's UUID in the connection context, so a
        // request can only read that player's own list.
        UUID playerID = context.getPlayer().method_5667();
        Path path = context.getPlayer().method_5682().method_27050(new class_5218("data/pets"));
        path = path.resolve(playerID.toString() + ".pets");

        List<String> broken = new ArrayList<>();

        // Load the player's pet list from data/pets/<playerUUID>.pets
        PlayerPets.loadPetAsync(path).thenAccept(list -> {
            // Created inside the callback, so each reply holds only the IDs loaded for this
            // request.
            List<String> valid = new ArrayList<>();

            // Check if pet is valid or not
            list.forEach(id -> {
                // UUID.fromString throws on a malformed stored ID, which stops the rest of the
                // list in this callback and sends no reply.
                if (PickablePets.CACHE.isValidPet(UUID.fromString(id)))
                    valid.add(id);
                else
                    broken.add(id);
            });

            // Send the valid pets to the player
            AltarUpdatePacket.sendToPlayer((class_3222) context.getPlayer(), valid);
        });


        PlayerPets.removeBrokenPetsAsync(path, broken);
    }

    @Environment(EnvType.CLIENT)
    public static class Client {
        /**
         * Sends the local player's UUID; no other data is needed to build the request.
         */
        public static void sendToServer() {
            NetworkManager.sendToServer(new AltarRequestPayload(class_310.method_1551().field_1724.method_5667()));
        }
    }

    /**
     * The single UUID is written and read in the same order, so the codec is symmetric.
     */
    private record AltarRequestPayload(UUID uuid) implements class_8710 {
        public void write(class_2540 buf) {
            buf.method_10797(uuid);
        }

        public static AltarRequestPayload read(class_2540 buf){
            return new AltarRequestPayload(buf.method_10790());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
