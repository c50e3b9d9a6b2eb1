// Stand-in for Architectury's block entity renderer registry (not served here).
package dev.architectury.registry.client.rendering;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public class BlockEntityRendererRegistry {
    public static final Map<class_2591<?>, class_5614<?>> PROVIDERS = new HashMap<>();

    public static <T extends class_2586> void register(class_2591<T> type, class_5614<? super T> provider) {
        // Providers stay in this map, whereas Architectury passes them to the game's renderers.
        PROVIDERS.put(type, provider);
    }
}
