// Stand-in for Minecraft's damage source (not served here).
package net.minecraft;

public class class_1282 {
}
