/*
 * Implements a one-slot container for the altar that accepts only the configured revive item. It
 * keeps an animation counter, time, which the renderer turns into spin and bobbing. The counter
 * starts at a random value in 0 to 99999, so separate altars begin at different phases. Each tick
 * adds one and marks the entity updated. The counter is saved as "timer" and restored only when
 * present. Opening the block builds a ReviveAltarContainer from this entity's level and position.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.alexandria.blocks.ContainerBlockEntity;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;

import java.util.Objects;
import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9323;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlockEntity extends ContainerBlockEntity {

    public int time = 0;

    public ReviveAltarBlockEntity(class_2338 pos, class_2680 blockState) {
        super(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), pos, blockState);
        // The container holds a single slot, which starts empty; slot 0 is the only index valid
        // for this list.
        items = class_2371.method_10213(1, class_1799.field_8037);
        SLOTS_FOR_UP = new int[]{0};
        displayName = class_2561.method_43471("block.pickablepets.altar");
        time = new Random().nextInt(100000);
    }

    @Override
    protected boolean isValidInput(int slot, class_1799 itemStack) {
        // A leading "#" selects tag mode. For "#c:gems", the text after the "#" is parsed as the
        // item tag c:gems, and any item in that tag is accepted.
        if (PickablePets.CONFIG.ReviveAltarReviveItem.startsWith("#")) {
            return itemStack.method_31573(class_6862.method_40092(class_7924.field_41197,
                    class_2960.method_12829(PickablePets.CONFIG.ReviveAltarReviveItem.substring(1))));
        } else {
            // Otherwise the item's full registry id must equal the config string exactly, for
            // example "minecraft:golden_apple".
            if (itemStack.method_7909().arch$registryName() == null) {
                return false;
            }
            if (!itemStack.method_7909().arch$registryName().toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem)) {
                return false;
            }
            // An empty ReviveItemNBT accepts the named item whatever components it carries.
            if (PickablePets.CONFIG.ReviveItemNBT.isEmpty()) {
                return true;
            }
            // This is an identity check against field_49584. Such a stack is rejected because a
            // non-empty requirement was set.
            if (itemStack.method_57353() == class_9323.field_49584) {
                return false;
            }
            // The whole component map's toString must match the config text character for
            // character, so formatting and order matter.
            return Objects.equals(itemStack.method_57353().toString(), PickablePets.CONFIG.ReviveItemNBT);
        }
    }

    public static <A extends class_2586> void clientTick(class_1937 level, class_2338 blockPos, class_2680 blockState, A blockEntity) {
        if (!(blockEntity instanceof ReviveAltarBlockEntity altar)) return;
        // The counter is an int and goes up once per tick.
        altar.time++;
        altar.markUpdated();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 holder) {
        super.method_11007(tag, holder);
        // The counter is stored as "timer" alongside whatever the superclass writes.
        tag.method_10569("timer", time);
    }


    @Override
    protected void method_11014(class_2487 compound, class_7225.class_7874 holder) {
        super.method_11014(compound, holder);
        if (compound == null) return;
        // A compound without "timer" keeps the random start value set in the constructor.
        if (compound.method_10545("timer")) {
            time = compound.method_10550("timer");
        }
    }

    @Nullable
    @Override
    public class_1703 createMenu(int window, class_1661 inventory, class_1657 player) {
        // The inventory argument is not used; the container receives player.method_31548() along
        // with this entity's level and position.
        return new ReviveAltarContainer(window, field_11863, field_11867, player.method_31548(), player);
    }

}
