package com.ixrarel.cloudy.client;

import com.ixrarel.cloudy.ClientboundCloudData;
import com.ixrarel.cloudy.Cloudy;
import com.ixrarel.cloudy.SavedCloudData;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class CloudyClient implements ClientModInitializer {
    // ticks left to interpolate from the previous state to the current one
    public static int cloudInterpolationTime;
    /**
     * Null before the first packet and after a disconnect; the mixins compare against it, and
     * null matches no branch.
     */
    public static SavedCloudData.CloudState cloudState;
    public static SavedCloudData.CloudState prevCloudState;

    /**
     * 500 ticks of fade after a state change.
     */
    public static final int CLOUD_INTERPOLATION_TIME_MAX = 500;

    public static float getCloudInterpolationF() {
        // Goes from 1 right after a change down to 0 when the fade ends, e.g. 250 ticks left gives
        // 0.5.
        return cloudInterpolationTime / (float)CLOUD_INTERPOLATION_TIME_MAX;
    }

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                ClientboundCloudData.TYPE,
                (packet, ctx) -> {
                    Cloudy.LOGGER.debug(String.format("[Client] Recieved cloud data packet with cloudState %s, prevCloudState %s, skipInterpolation %b",
                            packet.state().getSerializedName(), packet.prevState().getSerializedName(), packet.skipInterpolation()));
                    cloudState = packet.state();
                    prevCloudState = packet.prevState();
                    // Starting at 0 means the fade is already over and the current state shows at
                    // once.
                    cloudInterpolationTime = packet.skipInterpolation() ? 0 : CLOUD_INTERPOLATION_TIME_MAX;
                }
        );

        // The next server may send no cloud data.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> cloudState = prevCloudState = null);

        ClientTickEvents.END_LEVEL_TICK.register(level -> {
            // Counts down every client level tick, stopping at 0.
            if (cloudInterpolationTime > 0) cloudInterpolationTime--;
        });
    }
}
