/*
 * Shows a scrolling list of pets, the selected pet's dimension and position, and a revive button
 * that sends the choice to the server. Opening the screen (method_25426) marks it as loading and
 * requests the list; populatePetList then builds the rows. updateButtons is called from outside,
 * checks again whether revival is allowed, and can request the list again. The scroll wheel, thumb
 * dragging and scroller drawing all share scrollOff, which every frame decides which pets the rows
 * show. Pet names, states and entities come from PickablePets.CACHE.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.network.AltarRequestPacket;
import com.lansavik.pickablepets.network.RevivePacket;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_757;
import net.minecraft.class_7919;

/**
 * The player picks a pet from a scrollable list of up to 7 visible rows and asks the server to
 * revive it. selectedIndex is an index into the full petIDS list, and -1 means nothing is selected.
 */
@Environment(EnvType.CLIENT)
public class ReviveAltarScreen extends class_465<ReviveAltarContainer> {
    private static final class_2960 TEXTURE = class_2960.method_60655(PickablePets.MOD_ID, "textures/gui/altar.png");
    private int selectedIndex;
    /**
     * Index in petIDS of the pet shown in the first row, kept within 0..size−7.
     */
    private int scrollOff;
    /**
     * Set by a mouse press inside the scroller column and read while dragging; each new press
     * clears it first.
     */
    private boolean isDragging;
    /**
     * True from method_25426 until the next populatePetList call. While it is true, the label area
     * shows only the loading text.
     */
    private boolean isLoading;
    private List<UUID> petIDS;
    /**
     * One button per visible row, at most 7; stays null until the first non-empty list arrives.
     */
    private PetButton[] petButtons;
    private AltarButton selectButton;
    private AltarButton reviveButton;

    public ReviveAltarScreen(ReviveAltarContainer reviveAltarContainer, class_1661 inventory, class_2561 component) {
        super(reviveAltarContainer, inventory, component);
        this.field_2792 = 276;
        this.field_25269 = 107;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The select and revive buttons share one position. Select starts visible and revive
        // hidden, and petButtonClick swaps them on the first pick. Select's press action does
        // nothing.
        this.selectButton = this.method_37063(new AltarButton(193 + this.field_2776, 51 + this.field_2800, true, class_2561.method_43471("gui.pickablepets.select"), (button) -> {
        }));
        this.selectButton.method_47400(class_7919.method_47407(class_2561.method_43471("gui.pickablepets.select.tooltip")));
        this.reviveButton = this.method_37063(new AltarButton(193 + this.field_2776, 51 + this.field_2800, false, class_2561.method_43471("gui.pickablepets.revive"), (button) -> {
            this.reviveButtonClick();
        }));
        this.reviveButton.method_47400(class_7919.method_47407(class_2561.method_43471("gui.pickablepets.revive.tooltip")));
        // The selection is cleared on each method_25426 call, before the request for the pet list
        // goes out.
        this.isLoading = true;
        this.selectedIndex = -1;
        AltarRequestPacket.Client.sendToServer();
    }

    public void populatePetList(List<UUID> newPetList) {
        // An empty reply keeps the previous list, rows and selection and only ends the loading
        // state.
        if (!newPetList.isEmpty()) {
            // The picked pet stays picked only if it is still listed, and the offset is clamped to the new list.
            this.selectedIndex = this.selectedIndex == -1 ? -1 : newPetList.indexOf(this.petIDS.get(this.selectedIndex));
            // For example, with scrollOff 5 and a new list of 9 pets, the offset becomes 2.
            this.scrollOff = class_3532.method_15340(this.scrollOff, 0, Math.max(0, newPetList.size() - 7));
            this.petIDS = newPetList;
            // Rows use the same centered origin as the background. The first row sits 16 px below
            // the top and each later row 20 px lower, matching the button height.
            int left = (this.field_22789 - this.field_2792) / 2;
            int top = (this.field_22790 - this.field_2779) / 2;
            int y = top + 16;
            int rows = Math.min(newPetList.size(), 7);
            // The rows of an earlier reply are replaced, not drawn under the new ones.
            if (this.petButtons != null) {
                for (PetButton petButton : this.petButtons) this.method_37066(petButton);
            }
            this.petButtons = new PetButton[rows];
            for (int row = 0; row < rows; ++row) {
                // Rows start bound to the first pets in the list; the render pass rebinds them to
                // scrollOff on each frame.
                this.petButtons[row] = this.method_37063(new PetButton(left + 5, y, row, newPetList.get(row), this::petButtonClick));
                y += 20;
            }
        }
        this.isLoading = false;
    }

    private void petButtonClick(class_4185 button) {
        if (button instanceof PetButton petButton) {
            // Turns a visible row into a list index; for example, row 2 with scrollOff 3 selects
            // petIDS[5].
            this.selectedIndex = petButton.getIndex() + scrollOff;
            if (this.selectedIndex != -1) {
                this.selectButton.field_22763 = false;
                this.selectButton.field_22764 = false;
                this.reviveButton.field_22764 = true;
                // Revive is enabled only for a pet the cache reports dead, only when the container
                // reports revive currency, and only when field_1724 is set.
                this.reviveButton.field_22763 =
                        !PickablePets.CACHE.isPetAlive(petButton.getPetID()) &&
                                this.field_2797.hasReviveCurrency() &&
                                class_310.method_1551().field_1724 != null;
            }
        }

    }

    private void reviveButtonClick() {
        // Nothing is sent without a selection or without currency. The request carries the
        // selected UUID and the container's block position.
        if (this.selectedIndex == -1) return;
        if (this.field_2797.hasReviveCurrency()) {
            RevivePacket.Client.sendToServer(this.petIDS.get(this.selectedIndex), this.field_2797.getBlockPosition());
        }
    }

    public void updateButtons(boolean fullRefresh) {
        // The list request goes out first, but the checks below still use the current petIDS and
        // selection, not the reply.
        if (fullRefresh) AltarRequestPacket.Client.sendToServer();
        // If any check fails, the revive button gets field_22763 false: no selection, no currency,
        // no cached pet for the UUID, or field_1724 unset.
        if (this.selectedIndex == -1 || !this.field_2797.hasReviveCurrency()) {
            this.reviveButton.field_22763 = false;
            return;
        }
        UUID uuid = this.petIDS.get(this.selectedIndex);
        class_1309 livingEntity = PickablePets.CACHE.getPet(uuid);
        if (livingEntity == null || class_310.method_1551().field_1724 == null) {
            this.reviveButton.field_22763 = false;
            return;
        }
        boolean isPetAlive = PickablePets.CACHE.isPetAlive(uuid);
        // Otherwise the button is enabled exactly when the cache reports the pet dead.
        this.reviveButton.field_22763 = !isPetAlive;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // Rows and the scroller are handled only after a non-empty list has built the rows.
        if (this.petIDS != null && !this.petIDS.isEmpty() && this.petButtons != null) {
            int left = (this.field_22789 - this.field_2792) / 2;
            int top = (this.field_22790 - this.field_2779) / 2;
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderTexture(0, TEXTURE);
            this.renderScroller(guiGraphics, left, top);
            // Each row is rebound to petIDS[scrollOff + row], so scrolling only has to change
            // scrollOff. Because scrollOff ≤ size−7, the last row reads at most the last pet.
            int petIndex = this.scrollOff;
            for (PetButton petButton : this.petButtons) {
                petButton.updateButton(this.petIDS.get(petIndex), petIndex);
                petButton.field_22764 = petButton.getIndex() < this.petIDS.size();
                ++petIndex;
            }

            RenderSystem.enableDepthTest();
        }

        if (this.selectedIndex != -1) {
            // The preview uses getRender from the cache, not the getPet entity used for the text.
            // It is drawn in the box from (113, 17) to (162, 66), relative to field_2776 and
            // field_2800.
            class_1309 livingEntity = PickablePets.CACHE.getRender(this.petIDS.get(this.selectedIndex));
            if (livingEntity != null) {
                class_490.method_2486(
                        guiGraphics,
                        this.field_2776 + 113,
                        this.field_2800 + 17,
                        this.field_2776 + 162,
                        this.field_2800 + 66,
                        30,
                        0.0625f,
                        mouseX,
                        mouseY,
                        livingEntity);
            }
        }

        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        super.method_2388(guiGraphics, mouseX, mouseY);
        // Only one of three states is drawn: the loading text, the no-pets text, or the selected
        // pet's details. Each line is centered on x = 220 by subtracting half its width.
        if (this.isLoading) {
            class_5250 label = class_2561.method_43471("gui.pickablepets.loading");
            class_5481 orderedText = label.method_30937();
            guiGraphics.method_51439(this.field_22793, label, 220 - this.field_22793.method_30880(orderedText) / 2, 25, 0xffffff, false);
        } else if (this.petIDS == null || this.petIDS.isEmpty()) {
            class_5250 label = class_2561.method_43471("gui.pickablepets.nopets");
            class_5481 orderedText = label.method_30937();
            guiGraphics.method_51439(this.field_22793, label, 220 - this.field_22793.method_30880(orderedText) / 2, 25, 0x404040, false);
        } else if (this.selectedIndex != -1) {
            class_1309 livingEntity = PickablePets.CACHE.getPet(this.petIDS.get(this.selectedIndex));
            if (livingEntity != null) {
                // Four lines stack down from y = 6: a header, the dimension id, a second header,
                // and the position. With field_2000 = 9 they land at y 6, 17, 29 and 40.
                int y = 6;
                class_5250 component = class_2561.method_43471("gui.pickablepets.dim").method_27692(class_124.field_1073);
                class_5481 orderedText = component.method_30937();
                guiGraphics.method_51439(this.field_22793, component, 220 - this.field_22793.method_30880(orderedText) / 2, y, 0xffffff, false);
                // The dimension id string is passed as a translation key. It shows translated when
                // the language has an entry for it, and as the raw id otherwise.
                component = class_2561.method_43471(livingEntity.method_37908().method_27983().method_29177().toString());
                orderedText = component.method_30937();
                y += this.field_22793.field_2000 + 2;
                guiGraphics.method_51439(this.field_22793, component, 220 - this.field_22793.method_30880(orderedText) / 2, y, 0xf0964a, false);

                component = class_2561.method_43471("gui.pickablepets.pos").method_27692(class_124.field_1073);
                orderedText = component.method_30937();
                y += this.field_22793.field_2000 + 3;
                guiGraphics.method_51439(this.field_22793, component, 220 - this.field_22793.method_30880(orderedText) / 2, y, 0xffffff, false);
                // When the cache says the pet is in an item, a fixed label replaces the
                // coordinates from method_24515.
                component = PickablePets.CACHE.isInItem(this.petIDS.get(this.selectedIndex)) ?
                        class_2561.method_43471("gui.pickablepets.pos.item") :
                        class_2561.method_43470(livingEntity.method_24515().method_23854());
                orderedText = component.method_30937();
                y += this.field_22793.field_2000 + 2;
                guiGraphics.method_51439(this.field_22793, component, 220 - this.field_22793.method_30880(orderedText) / 2, y, 0xf0964a, false);
            }
        }
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;
        // Draws the panel from the top-left of the 512×256 sheet at the centered origin, sized by
        // field_2792 and field_2779.
        guiGraphics.method_25291(TEXTURE, left, top, 0, 0, 0, this.field_2792, this.field_2779, 512, 256);
    }

    private void renderScroller(class_332 guiGraphics, int x, int y) {
        // size is the number of scroll positions, petIDS.size() − 6. With 7 or fewer pets it is at
        // most 1, and the else branch draws a fixed thumb from u = 294 at the top of the track.
        int size = this.petIDS.size() + 1 - 7;
        if (size > 1) {
            // Spreads the 16px thumb over the 139px track. With 10 pets, size=4, spare=8 and the
            // step=37, so offsets 0, 37, 74 are followed by 123.
            int spare = 139 - (27 + (size - 1) * 139 / size);
            int step = 1 + spare / size + 139 / size;
            int maxThumbY = 139 - 16;
            int thumbY = Math.min(maxThumbY, this.scrollOff * step);
            // The last position pins the thumb to the track bottom, so it ends flush whatever
            // rounding step produces.
            if (this.scrollOff == size - 1) thumbY = maxThumbY;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            // The thumb column at x + 94, 6 px wide, is the same column method_25402 tests to
            // start a drag.
            guiGraphics.method_25290(TEXTURE, x + 94, y + 17 + thumbY, 288.0F, 0.0F, 6, 16, 512, 256);
        } else {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            guiGraphics.method_25290(TEXTURE, x + 94, y + 17, 294.0F, 0.0F, 6, 16, 512, 256);
        }
    }

    private boolean canScroll(int size) {
        return size > 7;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta, double verticalAmount) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int petCount = this.petIDS.size();
            if (this.canScroll(petCount)) {
                int maxOffset = petCount - 7;
                // The wheel amount is subtracted and truncated toward zero, so a positive amount
                // moves toward the start of the list. For example, offset 2 with 1.0 becomes 1,
                // then it is clamped to 0..size−7.
                this.scrollOff = class_3532.method_15340((int) (this.scrollOff - verticalAmount), 0, maxOffset);
            }

            // Whenever any pets are listed, the event is consumed even if the list is too short to
            // scroll, so super does not receive it.
            return true;
        } else {
            return super.method_25401(mouseX, mouseY, delta, verticalAmount);
        }
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int petCount = this.petIDS.size();
            if (this.isDragging) {
                int trackTop = this.field_2800 + 18;
                int trackBottom = trackTop + 139;
                int maxOffset = petCount - 7;
                // Maps the pointer into the track, trimmed by 13.5 px at each end, then adds 0.5
                // so truncation rounds to the nearest offset. With 10 pets (maximum offset 3), a
                // pointer 56 px into the 112 px span gives 0.5·3 + 0.5 = 2, so the offset is 2.
                float position = ((float) mouseY - trackTop - 13.5F) / (trackBottom - trackTop - 27.0F);
                position = position * maxOffset + 0.5f;
                this.scrollOff = class_3532.method_15340((int) position, 0, maxOffset);
                return true;
            } else {
                return super.method_25403(mouseX, mouseY, button, dragX, dragY);
            }
        } else {
            return super.method_25403(mouseX, mouseY, button, dragX, dragY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            this.isDragging = false;
            int left = (this.field_22789 - this.field_2792) / 2;
            int top = (this.field_22790 - this.field_2779) / 2;
            // A drag starts only for lists of more than 7 pets, and only for a press strictly
            // between x left+94 and left+100 with y in (top+18, top+158].
            if (this.canScroll(this.petIDS.size())
                    && mouseX > left + 94
                    && mouseX < left + 94 + 6
                    && mouseY > top + 18
                    && mouseY <= top + 18 + 139 + 1) {
                this.isDragging = true;
            }

            // The press is still passed on, so the pet rows and altar buttons receive it.
            return super.method_25402(mouseX, mouseY, button);
        } else {
            return super.method_25402(mouseX, mouseY, button);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

}
