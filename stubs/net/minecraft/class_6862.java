// Stand-in for Minecraft's tag key (not served here): members are added by the host, as data packs would.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 location) {
    private static final Map<class_6862<?>, Set<Object>> MEMBERS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }

    public void add(T entry) {
        MEMBERS.computeIfAbsent(this, k -> new HashSet<>()).add(entry);
    }

    boolean contains(Object entry) {
        return MEMBERS.getOrDefault(this, Set.of()).contains(entry);
    }
}
