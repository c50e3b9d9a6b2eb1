// Stand-in for Minecraft's collision context (not served here).
package net.minecraft;

public interface class_3726 {
}
