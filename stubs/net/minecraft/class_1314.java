// Stand-in for Minecraft's pathfinding mob (not served here).
package net.minecraft;

public class class_1314 extends class_1309 {
    public class_1314(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }
}
