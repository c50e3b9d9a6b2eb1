// Stand-in for Minecraft's block (not served here).
package net.minecraft;

public class class_2248 extends class_4970 {
    class_1792 item;
    private final class_2680 state = new class_2680(this);

    public class_2248(class_4970.class_2251 properties) {
    }

    public class_2680 method_9564() {
        return state;
    }
}
