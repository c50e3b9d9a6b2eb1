// Stand-in for Minecraft's registry-aware packet buffer (not served here).
package net.minecraft;

public class class_9129 extends class_2540 {
}
