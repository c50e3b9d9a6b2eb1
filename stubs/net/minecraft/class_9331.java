// Stand-in for Minecraft's data component type (not served here).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_9331<T> {
    final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    @Override
    public String toString() {
        return String.valueOf(class_2378.of(class_7924.field_49659).idOf(this));
    }

    public static class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * The stream codec is dropped here, whereas Minecraft keeps it to sync the component to
         * clients.
         */
        public class_9332<T> method_57882(class_9139<? super class_9129, T> streamCodec) {
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
