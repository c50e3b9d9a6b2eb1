// Stand-in for the Alexandria library's common registry (not served here).
package com.lansavik.alexandria.registry;

import com.lansavik.alexandria.data.EntityDataComponent;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

public class CommonRegistry {
    public static final class_5321<?> TAB = new class_5321<>(class_2960.method_60656("creative_mode_tab"), class_2960.method_60655("alexandria", "tab"));
    private static final DeferredRegister<class_9331<?>> COMPONENTS = DeferredRegister.create("alexandria", class_7924.field_49659);
    public static final RegistrySupplier<class_9331<EntityDataComponent>> ENTITY_DATA_COMPONENT = COMPONENTS.register("entity_data",
            () -> class_9331.<EntityDataComponent>method_57873().method_57881(EntityDataComponent.CODEC).method_57880());

    static {
        COMPONENTS.register();
    }
}
