// Stand-in for Minecraft's model part (not served here): drawing does nothing.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    private final Map<String, class_630> children;

    class_630(Map<String, class_630> children) {
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Unlike Minecraft, which writes the part's cubes into the buffer.
     */
    public void method_22698(class_4587 poseStack, class_4588 buffer, int light, int overlay) {
    }
}
