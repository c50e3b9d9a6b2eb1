/*
 * Helpers for picking up a pet on the server and drawing a pet on the client. Pickup checks
 * ownership and the isPickable rules right away, then schedules item creation and entity removal
 * on the server thread. It returns true as soon as that work is scheduled, even if the inventory
 * later proves full. renderPet draws an entity scaled to a fixed height, centred in a block.
 */
package com.lansavik.pickablepets.data;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_6025;
import net.minecraft.class_7833;
import net.minecraft.class_898;

public class Helper {

    public static boolean Pickup(class_1309 livingEntity, class_1309 playerEntity) {
        // Only class_3222 players and class_6025 pets whose owner is this player pass. An
        // ownerless pet returns false before the owner UUID is compared.
        if (!(playerEntity instanceof class_3222 player)) return false;
        if(!(livingEntity instanceof class_6025 ownableEntity)) return false;
        //Check that owner isn't null
        if (ownableEntity.method_35057() == null) return false;
        //Check if tamed by the user
        if (!ownableEntity.method_6139().equals(player.method_5667())) return false;
        //Check if pet can be picked up
        if (!isPickable(livingEntity, player)) return false;
        //Save pet and give item to player
        player.method_37908().method_8503().execute(() -> {
            class_1799 stack = PickablePets.CACHE.createItemStack(livingEntity, new class_1799(PPRegistry.PET_ITEM.get()));
            //Check if player has space for item
            if (!player.method_7270(stack)) {
                //Display inventory full message
                player.method_7353(class_2561.method_43471("message.pickablepets.full_inventory"), true);
            } else {
                //Cache pet and take the player's xp cost
                PickablePets.CACHE.cache(livingEntity);
                PickablePets.CACHE.setPetItem(livingEntity.method_5667(), true);
                PickablePets.CACHE.setUpdated(livingEntity.method_5667());
                player.method_7316(-PickablePets.CONFIG.PickupCost);
                livingEntity.method_5650(class_1297.class_5529.field_26999);
                player.method_5783(class_3417.field_14815, 1.0f, player.method_6017());
            }
        });
        return true;
    }

    /**
     * The checks run in a fixed order, and the first one that fails sends its status message and
     * returns false. A MaxPetsInInventory of 0 or less turns the limit off. Example: with a limit
     * of 3 and 3 pet items carried, pickup is refused.
     */
    private static boolean isPickable(class_1309 livingEntity, class_1657 playerEntity) {
        //Check max pets carried in inventory
        if (PickablePets.CONFIG.MaxPetsInInventory > 0 && countSlotMatchingItem(playerEntity) >= PickablePets.CONFIG.MaxPetsInInventory) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.inventory_full"), true);
            return false;
        }
        //Check that pet is alive
        if (!livingEntity.method_5805()) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.dead"), true);
            return false;
        }
        //Check if pet is baby
        if (livingEntity.method_6109() && PickablePets.CONFIG.OnlyAdults) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.baby"), true);
            return false;
        }
        //Check if pet is sleeping
        if (livingEntity.method_6113()) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.sleep"), true);
            return false;
        }
        //Check pickup distance
        double distance = playerEntity.method_5739(livingEntity);
        // Example: with PickupDistance 5, a distance of 5.2 fails while exactly 5 passes.
        if (distance > PickablePets.CONFIG.PickupDistance) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.far"), true);
            return false;
        }
        //Check XP cost
        if (!playerEntity.method_7337() && playerEntity.field_7520 < PickablePets.CONFIG.PickupCost) {
            playerEntity.method_7353(class_2561.method_43471("message.pickablepets.noxp"), true);
            return false;
        }
        return true;
    }

    private static int countSlotMatchingItem(class_1657 player) {
        class_1661 inventory = player.method_31548();
        int count = 0;
        // Counts slots that hold the pet item, not item counts, and only over field_7547.
        for (int i = 0; i < inventory.field_7547.size(); i++) {
            if (!inventory.field_7547.get(i).method_7960() && PPRegistry.PET_ITEM.get().equals(inventory.field_7547.get(i).method_7909())) {
                count += 1;
            }
        }
        return count;
    }


    /**
     * Dividing scale by the entity height gives a uniform factor that makes the drawn height equal
     * scale. Example: scale 0.5 with height 0.85 gives s ≈ 0.588. The entity is centred at (0.5,
     * 0.125, 0.5), rotated by rotation, and tipped by -90° when field_6213 is 20. The two pushes
     * match the two pops at the end.
     */
    public static void renderPet(class_1309 entity, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, class_898 entityRenderer, float rotation, float scale) {
        if (entity != null) {
            poseStack.method_22903();
            float s = scale / entity.method_17682();
            poseStack.method_22904(0.5, 0.125, 0.5);
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(rotation));
            if(entity.field_6213 == 20){
                poseStack.method_22907(class_7833.field_40717.rotationDegrees(-90.0F));
            }
            poseStack.method_22903();
            poseStack.method_22905(s, s, s);
            entityRenderer.method_3948(false);
            entityRenderer.method_3954(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.f, poseStack, multiBufferSource, packedLight);
            entityRenderer.method_3948(true);
            poseStack.method_22909();
            poseStack.method_22909();
        }
    }
}
