// Stand-in for Minecraft's entity render dispatcher (not served here): it records what it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_898 {
    public final List<class_1297> drawn = new ArrayList<>();

    /**
     * Ignored here, while the game stores the shadow setting.
     */
    public void method_3948(boolean shadows) {
    }

    public void method_3954(class_1297 entity, double x, double y, double z, float rotation, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        drawn.add(entity);
    }
}
