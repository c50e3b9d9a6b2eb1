// Stand-in for Minecraft's mutable text component (not served here): a literal, or a translation key with its arguments.
package net.minecraft;

import java.util.Arrays;

public class class_5250 implements class_2561 {
    public final String text;
    public final boolean translatable;
    public final Object[] args;

    class_5250(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        return this;
    }

    @Override
    public String getString() {
        // Gives the key and its arguments, not the translated text the game gives.
        return args.length == 0 ? text : text + Arrays.toString(args);
    }

    @Override
    public class_5481 method_30937() {
        return new class_5481(getString());
    }

    @Override
    public String toString() {
        return getString();
    }
}
