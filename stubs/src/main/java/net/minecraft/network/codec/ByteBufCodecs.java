// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.*;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        // Writes a fixed four-byte int, where the game's idMapper writes a VarInt.
        return StreamCodec.of((buffer, value) -> buffer.writeInt(toId.applyAsInt(value)), buffer -> byId.apply(buffer.readInt()));
    }
}
