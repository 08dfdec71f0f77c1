// Stand-in for DataFixerUpper's RecordCodecBuilder: saves an object's fields in a map.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.*;
import java.util.function.Function;

public record RecordCodecBuilder<O, A>(Codec.MapCodec<A> field, Function<O, A> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {return builder.apply(new Instance<>());}

    private void encode(O value, Map<String, Object> saved) {saved.put(field.name(), field.codec().encode(getter.apply(value)));}
    // A saved map without this field's key fails in the field's codec.
    private A decode(Object saved) {return field.codec().decode(((Map<?, ?>) saved).get(field.name()));}

    public static final class Instance<O> {
        /**
         * Only a three-field group exists in this stub, while DataFixerUpper's Instance.group has
         * overloads for other field counts.
         */
        public <A, B, C> Group<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {return new Group<>(a, b, c);}
    }

    public record Group<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> instance, Codec.Function3<A, B, C, O> factory) {
            return Codec.of(value -> {
                Map<String, Object> saved = new LinkedHashMap<>();
                a.encode(value, saved); b.encode(value, saved); c.encode(value, saved);
                return saved;
            }, saved -> factory.apply(a.decode(saved), b.decode(saved), c.decode(saved)));
        }
    }
}
