// Stand-in for Minecraft's interaction hand (not served here).
package net.minecraft;

public enum class_1268 {
    field_5808
}
