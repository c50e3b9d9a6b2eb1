// Stand-in for DataFixerUpper's Codec (not served here): a two-way conversion to and from a saved value.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /**
     * No DynamicOps or DataResult, unlike DataFixerUpper.
     */
    Object encode(A value);

    A decode(Object saved);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object saved) {
                return decoder.apply(saved);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), saved -> to.apply(decode(saved)));
    }
}
