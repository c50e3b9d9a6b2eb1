/*
 * Sends a translation key from the server to a player, whose client builds the displayed text from
 * it. The server prefixes keys with "message.pickablepets.", so callers pass only the suffix; for
 * example "spawn" becomes "message.pickablepets.spawn". Registration follows the same server and
 * client split as AltarUpdatePacket.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class ChatPacket {
    private static final class_2960 PACKET_ID = class_2960.method_60655(PickablePets.MOD_ID, "chat");
    private static final class_8710.class_9154<ChatPayload> TYPE = new class_8710.class_9154<>(PACKET_ID);
    private static final class_9139<class_2540, ChatPayload> CODEC = class_9139.method_56438(ChatPayload::write, ChatPayload::read);

    public static void register() {
        if (Platform.getEnvironment() == Env.SERVER)
            NetworkManager.registerS2CPayloadType(TYPE, CODEC);
        else {
            NetworkManager.registerReceiver(
                    NetworkManager.s2c(),
                    TYPE,
                    CODEC,
                    ChatPacket::receive);
        }
    }

    @Environment(EnvType.CLIENT)
    private static void receive(ChatPayload payload, NetworkManager.PacketContext context) {
        // Only the key crosses the wire; the text component is built on the client from it and
        // passed with a true flag.
        context.getPlayer().method_7353(class_2561.method_43471(payload.msgID), true);
    }

    public static void sendToPlayer(class_3222 player, String msgID) {
        // The prefix is added here, so the receiver always gets the full key.
        NetworkManager.sendToPlayer(player, new ChatPayload("message.pickablepets." + msgID));
    }

    /**
     * Single string field, written and read in the same order.
     */
    private record ChatPayload(String msgID) implements class_8710 {
        public void write(class_2540 buf) {
            buf.method_10814(msgID);
        }

        public static ChatPayload read(class_2540 buf) {
            return new ChatPayload(buf.method_19772());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
