// Stand-in for Minecraft's animal (not served here). It keeps the owner that the tamable animal and the horse share.
package net.minecraft;

import java.util.UUID;

public class class_1429 extends class_1314 {
    public UUID owner;

    public class_1429(class_1299<? extends class_1429> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        if (owner != null) tag.method_25927("Owner", owner);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
    }
}
