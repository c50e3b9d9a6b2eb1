// Stand-in for Minecraft's chat formatting (not served here).
package net.minecraft;

public enum class_124 {
    field_1073
}
