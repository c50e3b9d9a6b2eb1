// Stand-in for Minecraft's holder lookup (not served here).
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
