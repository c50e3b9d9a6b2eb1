// Stand-in for Minecraft's container screen, with the screen base it extends (not served here). Drawing does
// nothing but record the text drawn; clicks reach the widgets under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> {
    public final List<class_4185> widgets = new ArrayList<>();
    public int field_22789, field_22790;
    protected final T field_2797;
    protected int field_2792 = 176, field_2779 = 166, field_2776, field_2800, field_25269;
    protected class_327 field_22793;
    private final class_2561 title;

    protected class_465(T menu, class_1661 inventory, class_2561 title) {
        this.field_2797 = menu;
        this.title = title;
    }

    public T menu() {
        return field_2797;
    }

    public void init(class_310 minecraft, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = minecraft.field_1772;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected <W extends class_4185> W method_37063(W widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37066(class_4185 widget) {
        widgets.remove(widget);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_4185 widget : widgets) widget.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2388(graphics, mouseX, mouseY);
    }

    /**
     * Calls only the container background here; Minecraft first draws the darkened backdrop behind
     * the screen.
     */
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_2389(graphics, partialTick, mouseX, mouseY);
    }

    /**
     * Draws only the title; Minecraft also draws the player inventory title.
     */
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(field_22793, title, 8, 6, 0x404040, false);
    }

    protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
    }

    /**
     * Only widgets take clicks here; Minecraft's screen also handles clicks on slots.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 widget : List.copyOf(widgets)) {
            if (widget.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
