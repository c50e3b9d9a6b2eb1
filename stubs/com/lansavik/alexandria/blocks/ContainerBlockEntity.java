// Stand-in for the Alexandria library's container block entity (not served here): its items, saved and loaded,
// and the menu provider that writes the block position as the menu's extra data.
package com.lansavik.alexandria.blocks;

import dev.architectury.registry.menu.ExtendedMenuProvider;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public abstract class ContainerBlockEntity extends class_2586 implements class_1263, ExtendedMenuProvider {
    protected class_2371<class_1799> items;
    protected int[] SLOTS_FOR_UP;
    protected class_2561 displayName;

    public ContainerBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract boolean isValidInput(int slot, class_1799 stack);

    public void markUpdated() {
        method_5431();
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack.method_7960() ? class_1799.field_8037 : stack);
        markUpdated();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        class_243 at = player.method_19538();
        double x = at.field_1352() - field_11867.method_10263() - 0.5, y = at.field_1351() - field_11867.method_10264() - 0.5, z = at.field_1350() - field_11867.method_10260() - 0.5;
        return field_11863.method_8321(field_11867) == this && x * x + y * y + z * z <= 64;
    }

    @Override
    public class_2561 method_5476() {
        return displayName;
    }

    @Override
    public void saveExtraData(class_2540 buffer) {
        buffer.method_10807(field_11867);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 saved = new class_2499();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).method_7960()) continue;
            class_2487 stack = items.get(slot).save();
            stack.method_10567("Slot", (byte) slot);
            saved.add(stack);
        }
        tag.method_10566("Items", saved);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        for (class_2520 entry : tag.method_10554("Items", 10)) {
            class_2487 stack = (class_2487) entry;
            items.set(stack.method_10571("Slot"), class_1799.parse(stack));
        }
    }
}
