// Stand-in for DataFixerUpper's Codec: to a saved form of numbers, strings and maps, and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, saved -> ((Number) saved).intValue());

    /**
     * DataFixerUpper returns a DataResult; here failures throw instead.
     */
    Object encode(A value);
    A decode(Object saved);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {return encoder.apply(value);}
            public A decode(Object saved) {return decoder.apply(saved);}
        };
    }

    default MapCodec<A> fieldOf(String name) {return new MapCodec<>(name, this);}

    interface Function3<T1, T2, T3, R> {R apply(T1 t1, T2 t2, T3 t3);}

    // One named field of a saved map.
    record MapCodec<A>(String name, Codec<A> codec) {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {return new RecordCodecBuilder<>(this, getter);}
    }
}
