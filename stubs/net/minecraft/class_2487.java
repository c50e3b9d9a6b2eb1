// Stand-in for Minecraft's compound NBT tag (not served here).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    public static final Codec<class_2487> field_25128 = Codec.of(class_2487::method_10553, tag -> ((class_2487) tag).method_10553());
    // Values are Byte, Short, Integer, Long, Float, Double, String, int[] (UUIDs), class_2487 or class_2499.
    final Map<String, Object> values = new LinkedHashMap<>();

    static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof class_2499) return 9;
        if (value instanceof class_2487) return 10;
        return 11;
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        if (value == null) return false;
        int actual = typeOf(value);
        return actual == type || (type == 99 && actual <= 6);
    }

    public boolean method_33133() {
        return values.isEmpty();
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public void method_10566(String key, class_2520 tag) {
        values.put(key, tag);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public void method_10575(String key, short value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_25927(String key, UUID id) {
        values.put(key, new int[]{(int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
                (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()});
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public short method_10568(String key) {
        return number(key).shortValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /**
     * The element type argument is ignored here; Minecraft gives an empty list when the stored
     * list holds elements of another type.
     */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 c ? c.method_10553()
                : value instanceof class_2499 l ? l.copy() : value instanceof int[] a ? a.clone() : value));
        return copy;
    }

    /**
     * Compares the text forms here, so the same entries put in another order are unequal, and a
     * byte and an int that print alike are equal; Minecraft compares the entry maps, tag types
     * included.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(toString());
    }

    /**
     * Prints plain values with no type suffixes, unlike Minecraft's text form.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        values.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof String ? "\"" + value + "\"" : value instanceof int[] a ? java.util.Arrays.toString(a) : value));
        return text.append('}').toString();
    }
}
