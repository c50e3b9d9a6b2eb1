// Stand-in for Minecraft's block hit result (not served here).
package net.minecraft;

public class class_3965 {
}
