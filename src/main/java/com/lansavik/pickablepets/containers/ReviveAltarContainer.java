/*
 * Menu for the revive altar. It holds 36 player inventory slots plus one revive slot that is
 * backed by the altar block entity at the given position. Menu slots 0–26 are the main inventory,
 * 27–35 the hotbar and 36 the revive slot. The quick-move ranges depend on this exact order.
 * hasReviveCurrency tells callers whether the revive slot holds a non-empty stack.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class ReviveAltarContainer extends class_1703 {

    private final class_1937 level;
    private final ReviveAltarBlockEntity reviveAltarBlockEntity;
    private class_1735 reviveSlot;

    public ReviveAltarContainer(int id, class_1937 level, class_2338 worldPosition, class_1661 inv, class_1657 player) {
        super(PPRegistry.REVIVE_ALTAR_MENU.get(), id);

        this.level = level;

        // The cast assumes a ReviveAltarBlockEntity is at worldPosition; any other block entity
        // there throws ClassCastException.
        reviveAltarBlockEntity = (ReviveAltarBlockEntity) this.level.method_8321(worldPosition);

        initSlots(inv);
    }

    private void initSlots(class_1661 inv) {
        //Player inventory slots
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // The inventory index x + y*9 + 9 skips hotbar indices 0–8. Example: y=1, x=2
                // gives inventory index 20, drawn at screen position (143, 100).
                this.method_7621(new class_1735(inv, x + y * 9 + 9, 107 + x * 18, 82 + y * 18));
            }
        }
        // Hotbar indices 0–8 are added after the main rows, so they become menu slots 27–35, all
        // drawn at y 140.
        for (int i = 0; i < 9; i++) {
            this.method_7621(new class_1735(inv, i, 107 + i * 18, 140));
        }

        //Revive Slot
        reviveSlot = this.method_7621(new ReviveSlot(reviveAltarBlockEntity, 0, 171, 52));
    }

    public class_2338 getBlockPosition() {
        return reviveAltarBlockEntity.method_11016();
    }

    public boolean hasReviveCurrency() {
        return reviveSlot.method_7681() && !reviveSlot.method_7677().method_7960();
    }

    /**
     * Shift-click handler. A stack from any player slot first tries the revive slot (range 36 to
     * 37, end exclusive); if anything goes in, it returns the pre-move copy at once. Otherwise
     * main inventory moves to the hotbar, hotbar to main, and the revive slot to any player slot.
     * Returning an empty stack means nothing was moved.
     */
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 moved = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            moved = stack.method_7972();

            //Try the revive slot first
            if (index >= 0 && index < 36 && this.method_7616(stack, 36, 37, false)) {
                return moved;
            }

            if (index >= 0 && index < 27) {
                if (!this.method_7616(stack, 27, 36, false)) {
                    return class_1799.field_8037;
                }
            } else if (index >= 27 && index < 36) {
                if (!this.method_7616(stack, 0, 27, false)) {
                    return class_1799.field_8037;
                }
            } else {
                if (!this.method_7616(stack, 0, 36, false)) {
                    return class_1799.field_8037;
                }
            }

            // A drained source slot is set to empty; a partly moved one is only marked as changed.
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // An unchanged count means no items moved, so the empty stack is returned instead of
            // the copy.
            if (stack.method_7947() == moved.method_7947()) {
                return class_1799.field_8037;
            }

            slot.method_7667(player, stack);
        }

        return moved;
    }

    /**
     * Whether the player may keep using the menu is decided by the altar block entity.
     */
    public boolean method_7597(class_1657 playerEntity) {
        return this.reviveAltarBlockEntity.method_5443(playerEntity);
    }

}
