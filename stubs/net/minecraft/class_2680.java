// Stand-in for Minecraft's block state (not served here): one state a block; AIR has no block.
package net.minecraft;

public record class_2680(class_2248 block) {
    public static final class_2680 AIR = new class_2680(null);

    public class_2248 method_26204() {
        return block;
    }

    public class_265 method_26220(class_1922 getter, class_2338 pos) {
        return block == null ? new class_265(null) : block.method_9530(this, getter, pos, null);
    }
}
