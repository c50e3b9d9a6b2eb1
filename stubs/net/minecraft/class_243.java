// Stand-in for Minecraft's vector (not served here).
package net.minecraft;

public record class_243(double field_1352, double field_1351, double field_1350) {
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
    }
}
