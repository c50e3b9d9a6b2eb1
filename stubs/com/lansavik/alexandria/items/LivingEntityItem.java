// Stand-in for the Alexandria library's entity-holding item (not served here).
package com.lansavik.alexandria.items;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public abstract class LivingEntityItem<E extends class_1297> extends class_1792 {
    public LivingEntityItem(class_1793 properties) {
        super(properties);
    }

    public abstract String getKey();

    protected abstract class_1269 place(E entity, class_1799 stack, class_2338 pos, class_2680 state, class_2350 side, class_3222 player, class_3218 level);

    protected void appendExtraText(List<class_2561> list, EntityDataComponent data, class_1799 stack) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public class_1269 useOn(class_1657 player, class_1799 stack, class_2338 pos, class_2350 side) {
        class_1937 level = player.method_37908();
        if (level.field_9236) return class_1269.field_5812;
        E entity = (E) CachedEntities.CACHES.get(getKey()).getEntity(stack, level);
        if (entity == null) return class_1269.field_5814;
        return place(entity, stack, pos, level.method_8320(pos), side, (class_3222) player, (class_3218) level);
    }

    @Override
    public void appendTooltip(class_1799 stack, List<class_2561> lines) {
        EntityDataComponent data = EntityDataComponent.get(stack, null);
        if (data != null) appendExtraText(lines, data, stack);
    }
}
