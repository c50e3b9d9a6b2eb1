// Stand-in for Minecraft's interaction result (not served here).
package net.minecraft;

public enum class_1269 {
    field_5812, field_5811, field_5814
}
