// Stand-in for Minecraft's tamable animal (not served here). It extends the mod's TamableAnimalMixin, as the merged class would.
package net.minecraft;

import com.lansavik.pickablepets.mixins.TamableAnimalMixin;

import java.util.UUID;

public class class_1321 extends TamableAnimalMixin {
    public boolean sitting;

    public class_1321(class_1299<? extends class_1321> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public UUID method_6139() {
        return owner;
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("Sitting", sitting);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        sitting = tag.method_10577("Sitting");
    }
}
