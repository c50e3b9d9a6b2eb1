// Stand-in for Minecraft's vertex consumer (not served here).
package net.minecraft;

public interface class_4588 {
}
