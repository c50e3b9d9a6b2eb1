// Stand-in for Minecraft's item display context (not served here).
package net.minecraft;

public enum class_811 {
    field_4317
}
