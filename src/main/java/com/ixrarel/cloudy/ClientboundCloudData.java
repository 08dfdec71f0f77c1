/*
 * Server-to-client payload carrying a level's current and previous cloud state, plus a flag that
 * tells the receiver to jump straight to the new state instead of fading.
 */
package com.ixrarel.cloudy;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public record ClientboundCloudData(SavedCloudData.CloudState state, SavedCloudData.CloudState prevState, boolean skipInterpolation) implements CustomPacketPayload {
    public static final Identifier CLOUD_DATA_PAYLOAD_ID = Identifier.fromNamespaceAndPath(Cloudy.MOD_ID, "cloud_data");
    public static final Type<ClientboundCloudData> TYPE = new Type<>(CLOUD_DATA_PAYLOAD_ID);
    /**
     * Fields go on the wire in declaration order: state, prevState, then one boolean. Each state
     * travels as its enum id, and decoding rebuilds the record through its canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundCloudData> CODEC = StreamCodec.composite(
        SavedCloudData.CloudState.STREAM_CODEC, ClientboundCloudData::state,
        SavedCloudData.CloudState.STREAM_CODEC, ClientboundCloudData::prevState,
        ByteBufCodecs.BOOL, ClientboundCloudData::skipInterpolation,
        ClientboundCloudData::new
    );

    @Override
    public @NonNull Type<? extends CustomPacketPayload> type() { return TYPE; }
}
