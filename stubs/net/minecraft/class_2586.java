// Stand-in for Minecraft's block entity (not served here).
package net.minecraft;

public class class_2586 {
    public class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    /**
     * Does nothing here; Minecraft marks the chunk as needing a save.
     */
    public void method_5431() {
    }

    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
    }
}
