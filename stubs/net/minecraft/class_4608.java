// Stand-in for Minecraft's overlay texture (not served here).
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
