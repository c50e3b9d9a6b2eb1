/*
 * Draws the floating ornament above the altar, using the vanilla end crystal texture. The ornament
 * is two nested glass shells around an inner cube. createBallLayer defines the two 8-unit boxes,
 * which the client registers under ALTAR_BALL. The constructor bakes that layer and keeps its
 * "glass" and "cube" parts. Each frame, the spin angle is (time + partialTicks) * 3 degrees, and
 * the height comes from getY. Each inner layer is scaled by 0.875, tilted 60 degrees about a
 * horizontal diagonal and spun again. The pose stack is pushed twice and popped twice, so the
 * caller's transform is left unchanged.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.pickablepets.PickablePetsClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class ReviveAltarRenderer implements class_827<ReviveAltarBlockEntity> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/end_crystal/end_crystal.png");
    private static final class_1921 RENDER_TYPE = class_1921.method_23578(TEXTURE);
    /**
     * SIN_45 is about 0.7071, so the axis (SIN_45, 0, SIN_45) is a unit vector along the
     * horizontal diagonal.
     */
    private static final float SIN_45 = (float) Math.sin(Math.PI / 4);
    private final class_630 glass;
    private final class_630 cube;

    public ReviveAltarRenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(PickablePetsClient.ALTAR_BALL);
        this.glass = root.method_32086("glass");
        this.cube = root.method_32086("cube");
    }

    public static class_5607 createBallLayer() {
        class_5609 mesh = new class_5609();
        class_5610 parts = mesh.method_32111();
        // Both parts are 8 by 8 by 8 boxes centred on the origin. The glass samples texture
        // coordinates from 0,0 and the cube from 32,0 on a 64 by 32 texture.
        parts.method_32117("glass", class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.field_27701);
        parts.method_32117("cube", class_5606.method_32108().method_32101(32, 0).method_32097(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.field_27701);
        return class_5607.method_32110(mesh, 64, 32);
    }

    @Override
    public void method_3569(ReviveAltarBlockEntity entity, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight, int packedOverlay) {
        poseStack.method_22903();
        float y = getY(entity, partialTicks);
        // Adding partialTicks between whole ticks makes the rotation smooth; each tick adds 3
        // degrees, so a full turn takes 120 ticks.
        float spin = (entity.time + partialTicks) * 3.0F;
        class_4588 vertexConsumer = buffer.getBuffer(RENDER_TYPE);
        poseStack.method_22903();
        // The origin moves to the block centre before the half scale, so later offsets count in
        // half-block units.
        poseStack.method_22904(0.5, 0.5, 0.5);
        poseStack.method_22905(0.5f, 0.5f, 0.5f);
        int overlay = class_4608.field_21444;
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(spin));
        // getY returns -1.4 to -0.6, so the lift is 0.8 to 1.2 scaled units, or 0.4 to 0.6 blocks
        // above the block centre.
        poseStack.method_22904(0.0F, 1.5F + y / 2.0F, 0.0F);
        poseStack.method_22907((new Quaternionf()).setAngleAxis(((float) Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        this.glass.method_22698(poseStack, vertexConsumer, packedLight, overlay);
        // The scale compounds, so the second glass shell draws at 0.875 and the cube at 0.765625
        // of the first shell.
        poseStack.method_22905(0.875F, 0.875F, 0.875F);
        poseStack.method_22907((new Quaternionf()).setAngleAxis(((float) Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(spin));
        this.glass.method_22698(poseStack, vertexConsumer, packedLight, overlay);
        poseStack.method_22905(0.875F, 0.875F, 0.875F);
        poseStack.method_22907((new Quaternionf()).setAngleAxis(((float) Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(spin));
        this.cube.method_22698(poseStack, vertexConsumer, packedLight, overlay);
        // Two pops match the two pushes above.
        poseStack.method_22909();
        poseStack.method_22909();
    }

    public static float getY(ReviveAltarBlockEntity entity, float partialTicks) {
        // This uses the same interpolated time as the spin, so bobbing and rotation stay in step.
        float time = entity.time + partialTicks;
        // For a method_15374 result v, bob = v / 2 + 0.5, so v = 0 gives 0.5.
        float bob = class_3532.method_15374(time * 0.2F) / 2.0F + 0.5F;
        // Maps bob = 0 to 0, bob = 0.5 to 0.3 and bob = 1 to 0.8.
        bob = (bob * bob + bob) * 0.4F;
        // The offset shifts the 0 to 0.8 range to -1.4 to -0.6; render() halves that and adds it
        // to 1.5.
        return bob - 1.4F;
    }
}
