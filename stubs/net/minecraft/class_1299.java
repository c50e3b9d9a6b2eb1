// Stand-in for Minecraft's entity type (not served here): types are made and named by the host.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private static final Map<String, class_1299<?>> TYPES = new HashMap<>();
    public static final class_1299<class_1657> field_6097 = new class_1299<>("minecraft:player", null, 0.6F, 1.8F);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("minecraft:item", null, 0.25F, 0.25F);
    final float width, height;
    private final String id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        // Types enter this map by id when built; the game looks them up in its entity-type
        // registry.
        TYPES.put(id, this);
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_2960.method_12829(type.id);
    }

    public static Optional<class_1299<?>> method_5898(String id) {
        return Optional.ofNullable(TYPES.get(id));
    }

    public T method_5883(class_1937 level) {
        return factory.apply(this, level);
    }

    public class_238 method_58629(double x, double y, double z) {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
