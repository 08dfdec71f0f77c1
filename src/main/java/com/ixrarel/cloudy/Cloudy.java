/*
 * Runs a per-level cloud cycle on the server and keeps clients in step with it. Each level's state
 * lives in SavedCloudData. At the end of every level tick a countdown drops, and when it runs out
 * the state moves one step and every player in that level receives the new pair with fading on.
 * Players who join or change level get the destination's pair with fading skipped. The payload
 * type is registered at startup, before any of these sends.
 */
package com.ixrarel.cloudy;

import com.ixrarel.cloudy.SavedCloudData.CloudState;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cloudy implements ModInitializer {
    public static final String MOD_ID = "cloudy";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // ticks until the next cloud state change
    public static final IntProvider CLOUDINESS_DURATION = UniformInt.of(12000, 48_000);
    /**
     * One shared generator serves both the timer samples and the roll in the PARTLY branch below.
     */
    public static final RandomSource RANDOM = RandomSource.create();

    @Override
    public void onInitialize() {
        LOGGER.info("Initialising Cloudy");
        PayloadTypeRegistry.clientboundPlay().register(ClientboundCloudData.TYPE, ClientboundCloudData.CODEC);

        // send the current cloud data when a player enters a level
        ServerPlayerEvents.JOIN.register(player -> {
            SavedCloudData cloudData = SavedCloudData.getSavedCloudData(player.level());
            ClientboundCloudData packet = new ClientboundCloudData(cloudData.getCloudState(), cloudData.getPrevCloudState(), true);
            ServerPlayNetworking.send(player, packet);
        });
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, origin, destination) -> {
            SavedCloudData cloudData = SavedCloudData.getSavedCloudData(destination);
            ClientboundCloudData packet = new ClientboundCloudData(cloudData.getCloudState(), cloudData.getPrevCloudState(), true);
            ServerPlayNetworking.send(player, packet);
        });

        ServerTickEvents.END_LEVEL_TICK.register(level -> {
            SavedCloudData cloudData = SavedCloudData.getSavedCloudData(level);
            WeatherData weatherData = level.getWeatherData();
            int cloudTimer = cloudData.getCloudTimer();
            SavedCloudData.CloudState cloudState = cloudData.getCloudState();

            // When the level has no weather or the advance-weather rule is off, the timer is
            // neither decremented nor resampled. It is still written back below, which marks the
            // data dirty every tick.
            if (level.canHaveWeather() && level.getGameRules().get(GameRules.ADVANCE_WEATHER))
                if (--cloudTimer <= 0) {
                    cloudTimer = CLOUDINESS_DURATION.sample(RANDOM);

                    // This branch runs while clear weather is being held, while it rains, or while
                    // rain is at least 40000 ticks away; only when rain is nearer do clouds build
                    // toward overcast. Here PARTLY turns OVERCAST only when nextInt(100) gives 76
                    // to 99, which is 24 of 100 outcomes, and turns CLEAR otherwise.
                    if (weatherData.getClearWeatherTime() != 0 || weatherData.isRaining() || weatherData.getRainTime() >= 40_000) {
                        // weigh things so that cloudy still happens, but is less common
                        switch (cloudState) {
                            case CLEAR -> cloudState = CloudState.PARTLY;
                            case PARTLY -> {
                                if (RANDOM.nextInt(100) > 75) {cloudState = CloudState.OVERCAST;} else {cloudState = CloudState.CLEAR;}
                            }
                            case OVERCAST -> cloudState = CloudState.PARTLY;
                        }
                    } else {
                        // rain is a while away: clouds only build up
                        switch (cloudState) {
                            case CLEAR -> cloudState = CloudState.PARTLY;
                            case PARTLY -> cloudState = CloudState.OVERCAST;
                            default -> {}
                        }
                    }
                    // setCloudState shifts the old state into prevCloudState, so the packet
                    // carries the pair the client fades between. An OVERCAST level in the build-up
                    // branch stays OVERCAST, which makes both halves equal.
                    cloudData.setCloudState(cloudState);
                    ClientboundCloudData packet = new ClientboundCloudData(cloudData.getCloudState(), cloudData.getPrevCloudState(), false);

                    for (ServerPlayer player : PlayerLookup.level(level))
                        ServerPlayNetworking.send(player, packet);
                }
            cloudData.setCloudTimer(cloudTimer);
        });
    }
}
