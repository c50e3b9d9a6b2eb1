// Stand-in for the Alexandria library's cache update to a client (not served here): an empty tag removes the entry.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class ClientUpdatePacket {
    public static final class_8710.class_9154<Payload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("alexandria", "client_update"));

    static {
        NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, class_9139.<class_2540, Payload>method_56438(
                (payload, buf) -> buf.method_10797(payload.id).method_10794(payload.tag).method_10814(payload.key),
                buf -> new Payload(buf.method_10790(), buf.method_10798(), buf.method_19772())), (payload, context) -> {
            CachedEntities<?, ?> cache = CachedEntities.CACHES.get(payload.key);
            if (payload.tag.method_33133()) cache.receiveRemoveEntity(payload.id);
            else cache.receiveEntity(payload.id, payload.tag, class_310.method_1551().field_1687);
        });
    }

    public static void sendToPlayer(UUID id, class_2487 tag, String key, class_3222 player) {
        NetworkManager.sendToPlayer(player, new Payload(id, tag, key));
    }

    public record Payload(UUID id, class_2487 tag, String key) implements class_8710 {
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
