// Stand-in for Minecraft's data component map (not served here).
package net.minecraft;

import java.util.Map;

public record class_9323(Map<class_9331<?>, Object> components) {
    public static final class_9323 field_49584 = new class_9323(Map.of());

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        components.forEach((type, value) -> text.append(text.length() > 1 ? ", " : "").append(type).append("=>").append(value));
        return text.append('}').toString();
    }
}
