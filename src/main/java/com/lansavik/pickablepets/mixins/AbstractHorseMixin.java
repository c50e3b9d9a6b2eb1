/*
 * Hooks into class_1496 so that taming and loading register the animal as a pet. After
 * tameWithName fires its tame trigger, and at the start of readAdditionalSaveData, each hook skips
 * client levels and blacklisted types or namespaces. It then caches the entity, marks it updated
 * and records its UUID in a per-owner file under the world's data/pets folder. Taming adds the pet
 * through addPetAsync using the owner UUID; loading goes through saveOldPet with the owner read
 * from the save tag, and the updated flag stops the load hook from running again for a pet it
 * already knows.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.ItemTagFixer;
import com.lansavik.pickablepets.data.PlayerPets;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1496.class)
public abstract class AbstractHorseMixin extends class_1429
{
    @Shadow @Nullable public abstract UUID method_6139();

    protected AbstractHorseMixin(class_1299<? extends class_1429> entityType, class_1937 level)
    {
        super(entityType, level);
    }

    @Inject(method = "tameWithName",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/advancements/critereon/TameAnimalTrigger;trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/animal/Animal;)V",
                    shift = At.Shift.AFTER))
    private void tameWithName_pets(class_1657 player, CallbackInfoReturnable<Boolean> cir)
    {
        if (method_37908().field_9236)
            return;

        String entityKey = class_1299.method_5890(method_5864()).toString();
        // The namespace is the registry key's part before the colon, so an entry in
        // BlacklistedMods excludes every entity under that namespace.
        if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0]))
            return;

        UUID owner = method_6139();
        if (owner == null)
            return;

        UUID petID = method_5667();
        PickablePets.CACHE.cache((class_1496)(Object)this);
        PickablePets.CACHE.setUpdated(petID);

        MinecraftServer server = ((class_3218)method_37908()).method_8503();
        // Each owner gets one file: an owner UUID u resolves to data/pets/u.pets beneath the
        // folder given by method_27050.
        Path path = server.method_27050(new class_5218("data/pets"));
        path = path.resolve(owner.toString() + ".pets");

        // The pet id is passed as a string, the same form saveOldPet receives.
        PlayerPets.addPetAsync(path, petID.toString());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void readAdditionalSaveData_pets(class_2487 compoundTag, CallbackInfo ci)
    {
        if (method_37908().field_9236)
            return;

        String entityKey = class_1299.method_5890(method_5864()).toString();
        if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0]))
            return;

        // Pets already handled, whether by taming or an earlier load, are not recorded again.
        if (PickablePets.CACHE.isPetUpdated(this.method_5667()))
            return;

        // Owner is looked up in the tag returned by ItemTagFixer rather than in the original
        // parameter.
        compoundTag = ItemTagFixer.fixItemTag(compoundTag);

        // Entities saved without an Owner UUID are not tracked.
        if (!compoundTag.method_25928("Owner"))
            return;

        UUID owner = compoundTag.method_25926("Owner");
        UUID petID = method_5667();
        PickablePets.CACHE.cache((class_1496)(Object)this);
        PickablePets.CACHE.setUpdated(method_5667());

        MinecraftServer server = ((class_3218)method_37908()).method_8503();
        Path path = server.method_27050(new class_5218("data/pets"));
        path = path.resolve(owner.toString() + ".pets");

        // Argument order differs from addPetAsync: the pet id comes first, then the path.
        PlayerPets.saveOldPet(petID.toString(), path);
    }
}
