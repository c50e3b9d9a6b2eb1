/*
 * Item that carries a picked-up pet and puts it back into the world. place accepts only class_7298
 * entities or pets whose owner UUID matches the player, moves the target position off a solid
 * face, and defers the real spawn to the server's task queue. Dogs from the companion mod are
 * rebuilt through DoggyHelper; other pets are re-added to the level directly and cached again.
 * Either path then empties the stack, or hands it to the inventory when player.method_7337()
 * holds, and clears the in-item flag in the shared cache. When a dropped stack's item entity is
 * destroyed, its pet is killed in the cache and the change is sent to all players.
 */
package com.lansavik.pickablepets.items;

import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.compat.DoggyHelper;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6025;
import net.minecraft.class_7298;

public class PetItem extends LivingEntityItem<class_1309>
{
    public PetItem(class_1792.class_1793 properties)
    {
        super(properties);
    }

    @Override
    public String getKey() {
        return PickablePets.CACHE_KEY;
    }

    @Override
    protected class_1269 place(class_1309 entity, class_1799 stack, class_2338 pos, class_2680 state, class_2350 side, class_3222 player, class_3218 serverLevel)
    {
        // The cast to class_6025 only runs for other entity types, so any pet placed here must
        // implement that interface.
        if (entity instanceof class_7298 || player.method_5667().equals(((class_6025)entity).method_6139()))
        {
            // A block with a non-empty collision shape pushes the pet out of it: a hit on the
            // field_11033 face offsets the position two steps along that side, and any other face
            // offsets it one step.
            if (!state.method_26220(serverLevel, pos).method_1110())
            {
                if (side == class_2350.field_11033)
                    pos = pos.method_10079(side, 2);
                else
                    pos = pos.method_10093(side);
            }
            // Copied into an effectively final local because the lambda below captures it.
            class_2338 finalPos = pos;

            // Adding the pet is deferred to the server's task queue
            serverLevel.method_8503().execute(() ->
            {
                // DoggyHelper builds and returns the dog itself; a null result leaves the stack
                // and the cache flag untouched.
                if (PickablePets.FoundDoggy && DoggyHelper.isFromMod(entity))
                {
                    class_1309 dog = DoggyHelper.reviveDog(entity, entity.method_5667(), player, serverLevel, finalPos);
                    if (dog == null)
                        return;

                    if (player.method_7337())
                        player.method_31548().method_7378(stack);
                    else
                        stack.method_7939(0);
                }
                else
                {
                    // Moves the pet to the position from class_243.method_24953, then rebinds it
                    // to this level and clears its removal reason before method_8649 adds it.
                    entity.method_33574(class_243.method_24953(finalPos));

                    ((EntityAccessor)entity).invokeSetLevel(serverLevel);
                    ((EntityAccessor)entity).setRemovalReason(null);

                    // If the level rejects the entity, the stack is kept and the in-item flag
                    // below is not reset.
                    if (!serverLevel.method_8649(entity))
                        return;

                    if (player.method_7337())
                        player.method_31548().method_7378(stack);
                    else
                        stack.method_7939(0);

                    PickablePets.CACHE.cache(entity);
                }
                // Runs for both paths once the pet is in the world, marking it as no longer held
                // in an item.
                PickablePets.CACHE.setPetItem(entity.method_5667(), false);
                serverLevel.method_16107().method_15407();
            });
            // Success is returned straight away, before the queued task runs, so a failure inside
            // the task is not reported to the caller.
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    public void method_33261(class_1542 itemEntity)
    {
        // Only the server side changes the cache.
        if (itemEntity.method_37908().field_9236)
            return;

        class_3218 level = (class_3218)itemEntity.method_37908();
        EntityDataComponent data = EntityDataComponent.get(itemEntity.method_6983(), level);
        if (data == null)
            return;

        // The UUID stored in the item's data selects the cache entry to mark dead.
        UUID entityID = data.getTag().method_25926("UUID");
        PickablePets.CACHE.killPet(entityID);
        PickablePets.CACHE.sendToAll(itemEntity.method_37908(), entityID);
    }

    @Override
    @Environment(EnvType.CLIENT)
    protected void appendExtraText(List<class_2561> list, EntityDataComponent data, class_1799 itemStack)
    {
        // Stacks without a stored UUID get no owner line.
        if (!data.getTag().method_25928("UUID"))
            return;

        list.add(class_2561.method_43469("tooltip.pickablepets.owner", PickablePets.CACHE.getOwner(data.getTag().method_25926("UUID"))));
    }
}
