// Stand-in for Minecraft's game renderer (not served here): there are no shaders.
package net.minecraft;

public class class_757 {
    public static Object method_34542() {
        return null;
    }
}
