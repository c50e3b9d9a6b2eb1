// Stand-in for the Alexandria library's entity data item component (not served here).
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.mojang.serialization.Codec;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class EntityDataComponent {
    public static final Codec<EntityDataComponent> CODEC = class_2487.field_25128.xmap(EntityDataComponent::fromTag, data -> data.tag);
    public final class_2487 tag;
    public final int version;

    public EntityDataComponent(class_2487 tag, int version) {
        this.tag = tag;
        this.version = version;
    }

    public static EntityDataComponent fromTag(class_2487 tag) {
        return new EntityDataComponent(tag, Alexandria.VERSION);
    }

    public class_2487 getTag() {
        return tag;
    }

    public static EntityDataComponent get(class_1799 stack, class_1937 level) {
        if (stack.method_7909() instanceof LivingEntityItem<?> item && CachedEntities.CACHES.containsKey(item.getKey())) {
            CachedEntities<?, ?> cache = CachedEntities.CACHES.get(item.getKey());
            cache.updateOldStack(stack, level);
            stack = cache.fixIfNeeded(stack, level);
        }
        return stack.method_57824(CommonRegistry.ENTITY_DATA_COMPONENT.get());
    }
}
