// Stand-in for Minecraft's texture manager (not served here).
package net.minecraft;

public class class_1060 {
}
