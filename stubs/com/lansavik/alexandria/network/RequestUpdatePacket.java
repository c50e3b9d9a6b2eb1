// Stand-in for the Alexandria library's cache update request (not served here): the server answers with the entry.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class RequestUpdatePacket {
    private static final class_8710.class_9154<Payload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("alexandria", "request_update"));

    static {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, class_9139.<class_2540, Payload>method_56438((payload, buf) -> buf.method_10797(payload.id).method_10814(payload.key),
                buf -> new Payload(buf.method_10790(), buf.method_19772())),
                (payload, context) -> CachedEntities.CACHES.get(payload.key).sendCachedEntity((class_3222) context.getPlayer(), payload.id));
    }

    public static void sendToServer(UUID id, String key) {
        NetworkManager.sendToServer(new Payload(id, key));
    }

    private record Payload(UUID id, String key) implements class_8710 {
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
