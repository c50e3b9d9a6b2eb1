// Stand-in for Minecraft's menu slot (not served here).
package net.minecraft;

public class class_1735 {
    private final class_1263 container;
    private final int slot;

    public class_1735(class_1263 container, int slot, int x, int y) {
        // The x and y are dropped here; the game's slot keeps them for drawing.
        this.container = container;
        this.slot = slot;
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public class_1799 method_7677() {
        return container.method_5438(slot);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        container.method_5447(slot, stack);
        method_7668();
    }

    public void method_7668() {
        container.method_5431();
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }
}
