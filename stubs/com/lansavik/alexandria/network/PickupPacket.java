// Stand-in for the Alexandria library's pickup key packet (not served here): the server posts the interaction event
// for the entity, marked as coming from the key. The server measures the distance itself.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.events.PlayerInteractEvent;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class PickupPacket {
    private static final class_8710.class_9154<Payload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("alexandria", "pickup"));

    static {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, class_9139.<class_2540, Payload>method_56438((payload, buf) -> buf.method_10797(payload.entity),
                buf -> new Payload(buf.method_10790())), (payload, context) -> {
            if (context.getPlayer().method_37908().getEntity(payload.entity) instanceof class_1309 entity)
                PlayerInteractEvent.post(new PlayerInteractEvent(context.getPlayer(), entity, true));
        });
    }

    public static void sendToServer(UUID entity, float distance) {
        NetworkManager.sendToServer(new Payload(entity));
    }

    private record Payload(UUID entity) implements class_8710 {
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
