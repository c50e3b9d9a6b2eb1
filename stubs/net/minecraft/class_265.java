// Stand-in for Minecraft's voxel shape (not served here): one box, or none.
package net.minecraft;

public record class_265(class_238 box) {
    public boolean method_1110() {
        return box == null;
    }
}
