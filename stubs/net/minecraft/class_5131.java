// Stand-in for Minecraft's attribute map (not served here): base values by attribute id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    public static final String MAX_HEALTH = "minecraft:generic.max_health";
    private final Map<String, Double> base = new LinkedHashMap<>(Map.of(MAX_HEALTH, 20.0));

    public double get(String id) {
        return base.getOrDefault(id, 0.0);
    }

    public void set(String id, double value) {
        base.put(id, value);
    }

    public class_2499 method_26855() {
        class_2499 list = new class_2499();
        base.forEach((id, value) -> {
            class_2487 tag = new class_2487();
            tag.method_10582("id", id);
            tag.method_10549("base", value);
            list.add(tag);
        });
        return list;
    }

    public void method_26850(class_2499 list) {
        for (class_2520 entry : list) {
            class_2487 tag = (class_2487) entry;
            base.put(tag.method_10558("id"), tag.method_10574("base"));
        }
    }
}
