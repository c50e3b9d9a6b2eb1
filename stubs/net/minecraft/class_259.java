// Stand-in for Minecraft's shape helpers (not served here).
package net.minecraft;

public class class_259 {
    public static class_265 method_31943(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(new class_238(minX, minY, minZ, maxX, maxY, maxZ));
    }
}
