/*
 * Slot that accepts only the configured revive item and refreshes the client screen whenever its
 * contents change. ReviveAltarReviveItem is either "#" followed by a tag id, matched by tag
 * membership, or an exact registry name. A registry name can also require the stack's component
 * string to equal ReviveItemNBT.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.client.ScreenHelper;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9323;

public class ReviveSlot extends class_1735 {

    public ReviveSlot(class_1263 container, int index, int x, int y) {
        super(container, index, x, y);
    }

    public boolean method_7680(class_1799 itemStack) {
        // Example: "#ns:path" checks membership in item tag ns:path. In tag mode ReviveItemNBT is
        // ignored.
        if (PickablePets.CONFIG.ReviveAltarReviveItem.startsWith("#")) {
            return itemStack.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.method_12829(PickablePets.CONFIG.ReviveAltarReviveItem.substring(1))));
        }
        if (itemStack.method_7909().arch$registryName() == null) return false;
        if (!itemStack.method_7909().arch$registryName().toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem))
            return false;
        // When ReviveItemNBT is empty, any stack of the named item is accepted.
        if (PickablePets.CONFIG.ReviveItemNBT.isEmpty()) return true;
        // With an NBT requirement set, a stack whose components are identical to
        // class_9323.field_49584 is rejected before the string comparison.
        if (itemStack.method_57353() == class_9323.field_49584) return false;
        // The match compares whole strings, so any change in the toString formatting makes it
        // fail.
        return Objects.equals(itemStack.method_57353().toString(), PickablePets.CONFIG.ReviveItemNBT);
    }

    @Override
    public void method_7668() {
        super.method_7668();
        // The screen refresh runs only in the client environment.
        if(Platform.getEnvironment() == Env.CLIENT)
            ScreenHelper.tryUpdateScreen(false);
    }
}
