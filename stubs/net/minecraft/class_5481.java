// Stand-in for Minecraft's formatted character sequence (not served here).
package net.minecraft;

public record class_5481(String text) {
}
