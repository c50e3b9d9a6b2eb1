/*
 * Makes class_7298 implement class_6025 by treating the player from class_7299.method_43093 as its
 * owner, so PetInfo and PetItem can read an owner from it the same way they do for tamed pets.
 */
package com.lansavik.pickablepets.mixins;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_6025;
import net.minecraft.class_7298;
import net.minecraft.class_7299;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_7298.class)
public abstract class AllayMixin extends class_1314 implements class_6025
{
    protected AllayMixin(class_1299<? extends class_1314> entityType, class_1937 level)
    {
        super(entityType, level);
    }

    // The owner is the player the allay is tracking
    @Nullable
    @Override
    public class_1309 method_35057() {
        // Gives null when no such player is present, which PetInfo turns into an empty owner name.
        return class_7299.method_43093(this).orElse(null);
    }

    @Nullable
    @Override
    public UUID method_6139() {
        return class_7299.method_43093(this).map(class_3222::method_5667).orElse(null);
    }

    @Override
    public class_1924 method_48926()
    {
        // Fills the interface's level accessor from the entity's own method_37908.
        return super.method_37908();
    }
}
