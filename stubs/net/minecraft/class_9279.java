// Stand-in for Minecraft's custom data component (not served here).
package net.minecraft;

public record class_9279(class_2487 tag) {
    public static class_9279 method_57456(class_2487 tag) {
        return new class_9279(tag.method_10553());
    }

    public class_2487 method_57461() {
        return tag.method_10553();
    }

    @Override
    public String toString() {
        return tag.toString();
    }
}
