/*
 * A list row for one pet. It keeps the row position it was built with and the UUID of the pet it
 * currently shows. On every draw it asks PickablePets.CACHE for that pet's name and its alive or
 * dead state. The owning screen swaps the UUID through updateButton as the list scrolls, while the
 * row position stays fixed. Rows start with field_22764 false until the screen changes it.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PickablePets;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public class PetButton extends class_4185 {
    private static final class_2960 TEXTURE = class_2960.method_60655(PickablePets.MOD_ID, "textures/gui/altar.png");
    private static final class_5250 ALIVE = class_2561.method_43471("gui.pickablepets.alive");
    private static final class_5250 DEAD = class_2561.method_43471("gui.pickablepets.dead");
    /**
     * Row position among the visible rows, counted from 0; the screen adds its scroll offset to
     * this to get a list index.
     */
    private int index;
    private UUID petID;

    public PetButton(int x, int y, int index, UUID petID, class_4185.class_4241 onPress) {
        super(x, y, 88, 20, class_2561.method_43473(), onPress, field_40754);
        this.index = index;
        this.petID = petID;
        this.field_22764 = false;
    }

    public int getIndex() {
        return index;
    }

    public UUID getPetID() {
        return petID;
    }

    /**
     * Only the shown pet changes. The index argument is not stored, so getIndex keeps returning
     * the row position given at construction.
     */
    public void updateButton(UUID petID, int index) {
        this.petID = petID;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, TEXTURE);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();

        // Texture row offset: hovered, hovered and focused, or focused only
        int rowOffset = 0;
        if (method_49606()) {
            rowOffset += 20;
            if (method_25370()) {
                rowOffset += 20;
            }
        } else if (method_25370()) {
            rowOffset += 60;
        }

        // The background is read from u=80 and v=176 plus rowOffset, so a row that is both hovered
        // and focused reads from v=216.
        guiGraphics.method_25293(TEXTURE, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 80.0F, 176 + rowOffset, this.field_22758, this.field_22759, 512, 256);

        // The name is drawn 3 px in from the top-left corner, using whatever text the cache
        // returns for the current petID.
        guiGraphics.method_27535(font, PickablePets.CACHE.getEntityName(petID), this.method_46426() + 3, this.method_46427() + 3, 0xFFFFFF);

        boolean isPetAlive = PickablePets.CACHE.isPetAlive(petID);
        class_2561 component = isPetAlive ? ALIVE : DEAD;
        class_5481 orderedText = component.method_30937();
        // The status label is right-aligned 3 px from the right edge and placed field_2000 below
        // the top, under the name.
        int textX = this.method_46426() + this.field_22758 - font.method_30880(orderedText) - 3;
        int textY = this.method_46427() + font.field_2000;
        guiGraphics.method_27535(font, component, textX, textY, isPetAlive ? 0x78ff78 : 0xff7878);
    }

}
