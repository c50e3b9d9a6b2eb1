// Stand-in for Minecraft's server player (not served here).
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 level, String name) {
        super(level, name);
        level.method_8649(this);
    }
}
