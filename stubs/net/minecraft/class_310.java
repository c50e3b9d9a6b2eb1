// Stand-in for the Minecraft client (not served here): its screen, level, player, crosshair target and key presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_465<?> field_1755;
    public class_1937 field_1687;
    public class_1657 field_1724;
    public class_1297 field_1692;
    public final class_327 field_1772 = new class_327();
    public final List<IntConsumer> keyListeners = new ArrayList<>();
    private final class_898 entityRenderer = new class_898();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return entityRenderer;
    }

    /**
     * Uses a fixed 480 by 270 size; Minecraft takes the scaled window size.
     */
    public void method_1507(class_465<?> screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 480, 270);
    }

    public void pressKey(int key) {
        keyListeners.forEach(listener -> listener.accept(key));
    }
}
