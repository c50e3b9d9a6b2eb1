// Stand-in for Minecraft's item renderer (not served here).
package net.minecraft;

public class class_918 {
}
