// Stand-in for Minecraft's StringRepresentable.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {return new EnumCodec<>(values.get());}

    record EnumCodec<E extends Enum<E> & StringRepresentable>(E[] values) implements Codec<E> {
        public Object encode(E value) {return value.getSerializedName();}

        // A name that no constant has cannot be decoded.
        public E decode(Object saved) {
            for (E value : values) if (value.getSerializedName().equals(saved)) return value;
            // Throws here, where the game's codec reports an unknown name as an error result.
            throw new IllegalArgumentException("Unknown name " + saved);
        }
    }
}
