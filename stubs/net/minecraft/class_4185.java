// Stand-in for Minecraft's button, with the widget base it extends (not served here).
package net.minecraft;

public class class_4185 {
    protected static final Object field_40754 = null;
    public int field_22758, field_22759;
    public boolean field_22763 = true, field_22764 = true;
    public float field_22765 = 1.0F;
    private final int x, y;
    private final class_2561 message;
    private final class_4241 onPress;
    private boolean hovered;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, Object narration) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return hovered;
    }

    /**
     * Always false here; Minecraft tracks keyboard focus.
     */
    public boolean method_25370() {
        return false;
    }

    public boolean method_25367() {
        return hovered;
    }

    /**
     * The tooltip is dropped here.
     */
    public void method_47400(class_7919 tooltip) {
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) return;
        hovered = isOver(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, partialTick);
    }

    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Any mouse button presses the widget here; Minecraft's widget answers only the left button
     * and plays a click sound.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || !isOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
