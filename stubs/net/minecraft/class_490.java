// Stand-in for Minecraft's inventory screen (not served here): drawing does nothing.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 graphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, class_1309 entity) {
    }
}
