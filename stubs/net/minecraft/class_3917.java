// Stand-in for Minecraft's menu type (not served here).
package net.minecraft;

public class class_3917<T extends class_1703> {
}
