// Stand-in for Architectury's model layer registry (not served here): layers go into the game's layer table.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;

public class EntityModelLayerRegistry {
    public static void register(class_5601 layer, Supplier<class_5607> definition) {
        class_5614.class_5615.LAYERS.put(layer, definition);
    }
}
