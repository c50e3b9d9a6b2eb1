// Stand-in for Minecraft's tamable animal (not served here). It extends the mod's TamableAnimalMixin, as the merged class would.
package net.minecraft;

import com.lansavik.pickablepets.mixins.TamableAnimalMixin;

import java.util.UUID;

public class class_1321 extends TamableAnimalMixin {
    public class_1321(class_1299<? extends class_1321> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public UUID method_6139() {
        return owner;
    }
}
