// Stand-in for Minecraft's allay (not served here). It extends the mod's AllayMixin, as the merged class would.
package net.minecraft;

import com.lansavik.pickablepets.mixins.AllayMixin;

import java.util.UUID;

public class class_7298 extends AllayMixin {
    public UUID likedPlayer;

    public class_7298(class_1299<? extends class_7298> type, class_1937 level) {
        super(type, level);
    }
}
