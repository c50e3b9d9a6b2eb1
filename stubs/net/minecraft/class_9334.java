// Stand-in for Minecraft's built-in data components (not served here).
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = register("custom_data",
            class_9331.<class_9279>method_57873().method_57881(class_2487.field_25128.xmap(class_9279::method_57456, class_9279::method_57461)).method_57880());
    /**
     * Unlike Minecraft, custom_name gets no codec in this stub.
     */
    public static final class_9331<class_2561> field_49631 = register("custom_name", class_9331.<class_2561>method_57873().method_57880());

    private static <T> class_9331<T> register(String name, class_9331<T> type) {
        class_2378.of(class_7924.field_49659).entries.put(class_2960.method_60656(name), type);
        return type;
    }
}
