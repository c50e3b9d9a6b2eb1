/*
 * A fixed 75×18 button that draws its own background from the altar texture and its own centered
 * label. The texture row depends on method_25367, and the label color and alpha follow field_22763
 * and field_22765.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PickablePets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;

@Environment(EnvType.CLIENT)
public class AltarButton extends class_4185 {
    private static final class_2960 TEXTURE = class_2960.method_60655(PickablePets.MOD_ID, "textures/gui/altar.png");

    public AltarButton(int x , int y, boolean visible, class_2561 text, class_4185.class_4241 onPress) {
        super(x, y, 75, 18, text, onPress, field_40754);
        this.field_22764 = visible;
        // Each button starts with field_22763 false, so its label is drawn grey (0xA0A0A0) until
        // the screen changes it.
        this.field_22763 = false;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // The source is u=0 and v=176 in a 512×256 sheet, or v=194 when method_25367 is true.
        guiGraphics.method_25293(TEXTURE, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 0.0F, 176 + (this.method_25367() ? 18 : 0), this.field_22758, this.field_22759, 512, 256);
        int textColor = this.field_22763 ? 0xFFFFFF : 0xA0A0A0;
        // The top byte of the color is field_22765 scaled to 0–255 and rounded up. The label is
        // centered horizontally and sits (height − 8) / 2 below the top, which is 5 px for a
        // height of 18.
        guiGraphics.method_27534(font, this.method_25369(), this.method_46426() + this.field_22758 / 2, this.method_46427() + (this.field_22759 - 8) / 2, textColor | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
    }
}
