// Stand-in for Minecraft's sound events (not served here): sound does nothing.
package net.minecraft;

public class class_3417 {
    public static final class_2960 field_14815 = class_2960.method_60656("entity.item.pickup");
}
