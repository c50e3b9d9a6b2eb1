// Stand-in for Minecraft's item (not served here).
package net.minecraft;

import java.util.List;

public class class_1792 {
    final int maxStackSize;

    public class_1792(class_1793 properties) {
        maxStackSize = properties.maxStackSize;
    }

    public class_2960 arch$registryName() {
        return class_2378.of(class_7924.field_41197).idOf(this);
    }

    public class_1269 useOn(class_1657 player, class_1799 stack, class_2338 pos, class_2350 side) {
        return class_1269.field_5811;
    }

    public void appendTooltip(class_1799 stack, List<class_2561> lines) {
    }

    public void method_33261(class_1542 itemEntity) {
    }

    public static class class_1793 {
        int maxStackSize = 64;

        public class_1793 method_7889(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public class_1793 arch$tab(class_5321<?> tab) {
            // Ignores the tab, so the item joins no creative tab, unlike Architectury.
            return this;
        }
    }
}
