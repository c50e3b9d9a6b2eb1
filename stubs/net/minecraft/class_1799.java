// Stand-in for Minecraft's item stack (not served here).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_2248 block, int count) {
        this(block.item, count);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        // Gives the raw item, null for the empty stack, where the game gives air for any empty
        // stack.
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    int maxStackSize() {
        return item.maxStackSize;
    }

    public class_1799 method_7972() {
        // Copies even an empty stack, where the game returns the shared empty stack.
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    public <T> void method_57379(class_9331<? super T> type, T value) {
        components.put(type, value);
    }

    public void method_57381(class_9331<?> type) {
        components.remove(type);
    }

    public class_9323 method_57353() {
        // Holds only components set on this stack, not the item's defaults that the game merges
        // in.
        return components.isEmpty() ? class_9323.field_49584 : new class_9323(components);
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contains(item);
    }

    static boolean sameItemSameComponents(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", item.arch$registryName().toString());
        tag.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            if (type.codec != null) saved.method_10566(type.toString(), (class_2520) ((com.mojang.serialization.Codec) type.codec).encode(value));
        });
        tag.method_10566("components", saved);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_1799 parse(class_2487 tag) {
        class_1792 item = class_2378.of(class_7924.field_41197).entries.get(class_2960.method_12829(tag.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10550("count"));
        class_2487 saved = tag.method_10562("components");
        class_2378.of(class_7924.field_49659).entries.forEach((id, type) -> {
            if (saved.method_10545(id.toString())) stack.components.put(type, ((class_9331) type).codec.decode(saved.method_10562(id.toString())));
        });
        return stack;
    }
}
