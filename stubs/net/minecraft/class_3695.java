// Stand-in for Minecraft's profiler (not served here): profiling does nothing.
package net.minecraft;

public class class_3695 {
    public void method_15407() {
    }
}
