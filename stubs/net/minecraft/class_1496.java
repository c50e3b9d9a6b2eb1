// Stand-in for Minecraft's horse (not served here). It extends the mod's AbstractHorseMixin, as the merged class would.
package net.minecraft;

import com.lansavik.pickablepets.mixins.AbstractHorseMixin;

import java.util.UUID;

public class class_1496 extends AbstractHorseMixin implements class_6025 {
    public class_1496(class_1299<? extends class_1496> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public UUID method_6139() {
        return owner;
    }

    @Override
    public class_1924 method_48926() {
        return method_37908();
    }
}
