// Stand-in for Minecraft's layer definition (not served here).
package net.minecraft;

public record class_5607(class_5609 mesh, int textureWidth, int textureHeight) {
    public static class_5607 method_32110(class_5609 mesh, int textureWidth, int textureHeight) {
        return new class_5607(mesh, textureWidth, textureHeight);
    }

    public class_630 bakeRoot() {
        return mesh.method_32111().bake();
    }
}
