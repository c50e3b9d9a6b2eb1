// Stand-in for Minecraft's block entity renderer provider (not served here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    class class_5615 {
        public static final Map<class_5601, Supplier<class_5607>> LAYERS = new HashMap<>();

        public class_630 method_32140(class_5601 layer) {
            // Unknown layer throws NullPointerException here, IllegalArgumentException in the
            // game.
            return LAYERS.get(layer).get().bakeRoot();
        }
    }
}
