/*
 * Defines the altar block. A server-side use opens the extended menu of the block's
 * ReviveAltarBlockEntity. Breaking the block always yields exactly one altar item. Its outline is
 * a centred column narrower than a full block. Through the ticker below, it advances the altar's
 * animation counter. Its block entity and ticker both come from PPRegistry's altar suppliers, so
 * it can only be placed when the altar is enabled.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.alexandria.blocks.BlockWithContents;
import com.lansavik.pickablepets.PPRegistry;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlock extends BlockWithContents {

    public ReviveAltarBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_9062 method_55765(class_1799 itemStack, class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // On the client side it returns field_47732 without opening anything. The menu opens only
        // on the server side, where the player can be cast to class_3222.
        if (level.field_9236) return class_9062.field_47732;
        class_2586 blockEntity = level.method_8321(blockPos);
        // When the block entity is missing or of another type, execution falls through to the same
        // field_47732 result as on the client.
        if (blockEntity instanceof ReviveAltarBlockEntity altar) {
            MenuRegistry.openExtendedMenu((class_3222) player, altar);
            return class_9062.field_47728;
        }
        return class_9062.field_47732;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // The builder is ignored, so the drop is one altar item whatever tool or conditions apply.
        return List.of(new class_1799(PPRegistry.REVIVE_ALTAR.get(), 1));
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get().method_11032(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        // The box spans 0.25 to 0.75 on x and z at full height, an 8 by 16 by 8 pixel column
        // centred in the block.
        return class_259.method_31943(0.25D, 0.0D, 0.25D, 0.75D, 1.0D, 0.75D);
    }

    @Override
    protected <E extends class_2586, A extends class_2586> class_5558<A> createTicker(class_2591<A> blockEntityType) {
        // Only the altar's own block entity type gets a ticker; any other type gets null and is
        // not ticked.
        return PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get() == blockEntityType ? ReviveAltarBlockEntity::clientTick : null;
    }

}
