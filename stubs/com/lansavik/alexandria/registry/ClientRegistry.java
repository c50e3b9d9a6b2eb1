// Stand-in for the Alexandria library's client registry (not served here): a key's handler runs when it is pressed.
package com.lansavik.alexandria.registry;

import java.util.function.BiConsumer;

import net.minecraft.class_310;

public class ClientRegistry {
    public static void registerKey(String name, int key, BiConsumer<class_310, String> handler) {
        class_310 minecraft = class_310.method_1551();
        minecraft.keyListeners.add(pressed -> {
            if (pressed == key) handler.accept(minecraft, name);
        });
    }
}
