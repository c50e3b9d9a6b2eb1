// Stand-in for Minecraft's block item (not served here).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1793 properties) {
        super(properties);
        block.item = this;
    }
}
