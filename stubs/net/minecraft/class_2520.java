// Stand-in for Minecraft's NBT tag (not served here).
package net.minecraft;

public interface class_2520 {
}
