// Stand-in for the Alexandria library's player-entity interaction event (not served here): posted when a player
// uses an entity, or by the pickup key; the first listener that returns true takes it.
package com.lansavik.alexandria.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class PlayerInteractEvent {
    private static final List<Predicate<PlayerInteractEvent>> LISTENERS = new ArrayList<>();
    public final class_1657 player;
    public final class_1309 entity;
    public final boolean isFromKey;

    public PlayerInteractEvent(class_1657 player, class_1309 entity, boolean isFromKey) {
        this.player = player;
        this.entity = entity;
        this.isFromKey = isFromKey;
    }

    public static void subscribe(Predicate<PlayerInteractEvent> listener) {
        LISTENERS.add(listener);
    }

    public static boolean post(PlayerInteractEvent event) {
        return LISTENERS.stream().anyMatch(listener -> listener.test(event));
    }
}
