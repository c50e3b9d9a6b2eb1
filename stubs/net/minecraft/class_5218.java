// Stand-in for Minecraft's level resource (not served here): a path inside the world folder.
package net.minecraft;

public record class_5218(String id) {
}
