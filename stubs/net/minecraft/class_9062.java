// Stand-in for Minecraft's item interaction result (not served here).
package net.minecraft;

public enum class_9062 {
    field_47728, field_47732
}
