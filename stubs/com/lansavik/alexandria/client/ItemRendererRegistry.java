// Stand-in for the Alexandria library's item renderer registry (not served here).
package com.lansavik.alexandria.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

public class ItemRendererRegistry {
    public static final ItemRendererRegistry INSTANCE = new ItemRendererRegistry();
    private final Map<class_1792, DynamicItemRenderer> renderers = new HashMap<>();

    public void register(class_1792 item, DynamicItemRenderer renderer) {
        renderers.put(item, renderer);
    }

    public DynamicItemRenderer get(class_1792 item) {
        return renderers.get(item);
    }

    public interface DynamicItemRenderer {
        void render(class_1799 stack, class_811 transform, class_4587 matrices, class_4597 vertexConsumers, int light);
    }
}
