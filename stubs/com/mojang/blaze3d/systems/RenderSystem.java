// Stand-in for Blaze3D's render system (not served here): drawing does nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public class RenderSystem {
    public static void setShader(Supplier<?> shader) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void defaultBlendFunc() {
    }
}
