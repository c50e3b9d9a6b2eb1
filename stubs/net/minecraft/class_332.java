// Stand-in for Minecraft's GUI graphics (not served here): images draw nothing, text is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> text = new ArrayList<>();

    /**
     * Returns nothing here; Minecraft's version returns the x position after the drawn text.
     */
    public void method_51439(class_327 font, class_2561 component, int x, int y, int color, boolean shadow) {
        text.add(component.getString());
    }

    public void method_27535(class_327 font, class_2561 component, int x, int y, int color) {
        text.add(component.getString());
    }

    public void method_27534(class_327 font, class_2561 component, int x, int y, int color) {
        text.add(component.getString());
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }
}
