// Stand-in for Minecraft's player (not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public int field_7520;
    public boolean creative;
    public boolean spectator;
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 level, String name) {
        super(class_1299.field_6097, level);
        customName = class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_7340() {
        return spectator;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        // Only records the message; the game sends it to the player's client.
        messages.add(message);
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.add(stack);
    }

    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public float method_6017() {
        return 1.0F;
    }
}
