/*
 * Exercises the cloud mod end to end: server levels tick, players join or change level, and the
 * assertions read each level's saved cloud data and the static client fields from CloudyClient,
 * which are already filled when the server-side call that sends them returns. Those fields outlive
 * a test, so every test that reads them sets them first, through change or directly.
 */
package com.ixrarel.cloudy;

import static com.ixrarel.cloudy.SavedCloudData.CloudState.*;
import static com.ixrarel.cloudy.client.CloudyClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixrarel.cloudy.SavedCloudData.CloudState;
import com.mojang.blaze3d.framegraph.FrameGraphBuilder;

import java.util.*;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.server.level.*;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;

// Runs under the stand-in loader agent, which loads the mod and weaves its mixins as the game does.
class CloudyTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh client level at rain level 0.
     */
    private final ClientLevel client = new ClientLevel(true);

    // A level with a player, in state from, whose timer runs out on the next tick.
    private static SavedCloudData change(CloudState from, int clearWeatherTime, boolean raining, int rainTime) {
        ServerLevel level = new ServerLevel(true, Map.of());
        level.getWeatherData().setWeather(clearWeatherTime, raining, rainTime);
        // The join sends the default state first; the tick's change is sent after it, and that is
        // what received() reads.
        new ServerPlayer().join(level);
        SavedCloudData data = SavedCloudData.getSavedCloudData(level);
        data.setCloudState(from);
        data.setCloudTimer(1);
        level.tick();
        return data;
    }

    private static List<?> of(SavedCloudData data) {return List.of(data.getCloudTimer(), data.getCloudState(), data.getPrevCloudState());}
    /**
     * List.of throws on null, so call this only after a send has filled all three fields.
     */
    private static List<?> received() {return List.of(cloudState, prevCloudState, cloudInterpolationTime);}
    private void tick(int ticks) {for (int i = 0; i < ticks; i++) client.tick();}

    // The clouds' alpha (null: no clouds pass) and the sky's rain brightness in hundredths.
    private List<?> render() {
        FrameGraphBuilder frame = new FrameGraphBuilder();
        new LevelRenderer(client).renderLevel(frame);
        SkyRenderState sky = new SkyRenderState();
        new SkyRenderer().extractRenderState(client, 1, sky);
        Integer color = frame.passes.get("clouds");
        // Arrays.asList admits a null alpha; >>> takes the top byte unsigned, so 0xCCFFFFFF gives
        // 204.
        return Arrays.asList(color == null ? null : color >>> 24, Math.round(sky.rainBrightness * 100));
    }

    @Test
    void stateChangesByTheWeatherWhenTheTimerRunsOutAndReachesTheClientWithAFade() {
        int timer = change(CLEAR, 6000, false, 0).getCloudTimer();
        assertTrue(timer >= 12000 && timer <= 48_000);
        // The client gets the new state, the one it left, and a 500-tick fade.
        assertEquals(List.of(PARTLY, CLEAR, 500), received());
        // Rain near: clear time 0, dry, and rain under 40000 ticks off.
        assertEquals(PARTLY, change(CLEAR, 0, false, 100).getCloudState());
        assertEquals(OVERCAST, change(PARTLY, 0, false, 100).getCloudState());
        assertEquals(OVERCAST, change(OVERCAST, 0, false, 39_999).getCloudState());
        assertEquals(PARTLY, change(OVERCAST, 0, false, 40_000).getCloudState());
        assertEquals(PARTLY, change(OVERCAST, 0, true, 0).getCloudState());
        Set<Object> fromPartly = new HashSet<>();
        // The step from PARTLY in fair weather is random, so 100 tries must show both neighbours
        // and nothing else.
        for (int i = 0; i < 100; i++) fromPartly.add(change(PARTLY, 6000, false, 0).getCloudState());
        assertEquals(Set.of(CLEAR, OVERCAST), fromPartly);
    }

    @Test
    void levelsWithoutWeatherOrWithTheWeatherRuleOffKeepTheirClouds() {
        ServerLevel ruleOff = new ServerLevel(true, Map.of());
        ruleOff.getGameRules().set(GameRules.ADVANCE_WEATHER, false);
        for (ServerLevel level : List.of(new ServerLevel(false, Map.of()), ruleOff)) {
            SavedCloudData.getSavedCloudData(level).setCloudTimer(1);
            // With the timer at 1, any advancing tick would change state; instead the timer and
            // the defaults, PARTLY after CLEAR, stay.
            for (int i = 0; i < 1000; i++) level.tick();
            assertEquals(List.of(1, PARTLY, CLEAR), of(SavedCloudData.getSavedCloudData(level)));
        }
    }

    @Test
    void joiningOrChangingLevelSendsThatLevelsStateAtOnce() {
        change(CLEAR, 6000, false, 0);
        ServerLevel origin = new ServerLevel(true, Map.of());
        SavedCloudData.getSavedCloudData(origin).setCloudState(OVERCAST);
        ServerPlayer player = new ServerPlayer();
        player.join(origin);
        // A join sends the level's state unfaded; setting OVERCAST moved PARTLY into previous.
        assertEquals(List.of(OVERCAST, PARTLY, 0), received());
        player.changeLevel(new ServerLevel(false, Map.of()));
        assertEquals(List.of(PARTLY, CLEAR, 0), received());
    }

    @Test
    void savedDataComesBackWhenTheLevelReopens() {
        ServerLevel level = new ServerLevel(true, Map.of());
        SavedCloudData data = SavedCloudData.getSavedCloudData(level);
        data.setCloudState(OVERCAST);
        data.setCloudTimer(777);
        Map<String, Object> saved = level.getDataStorage().save();
        // The mod's data lands under its id, with the states saved by their serialized names.
        assertEquals(Map.of("cloudTimer", 777, "cloudState", "overcast", "prevCloudState", "partly"), saved.get("cloudy:saved_cloud_data"));
        assertEquals(List.of(777, OVERCAST, PARTLY), of(SavedCloudData.getSavedCloudData(new ServerLevel(true, saved))));
    }

    @Test
    void cloudsFadeInFromClearUnlessRainOrAnotherCloudyStateKeepsThem() {
        change(CLEAR, 6000, false, 0);
        // A fade in from CLEAR starts with no clouds pass at all.
        assertNull(render().get(0));
        client.setRainLevel(1);
        // Full rain gives the game's own alpha 204 despite the fade.
        assertEquals(204, render().get(0));
        client.setRainLevel(0);
        tick(250);
        // Halfway, 250 of 500 ticks, without rain: 204 / 2 = 102.
        assertEquals(102, render().get(0));
        new ClientPacketListener().disconnect();
        assertEquals(204, render().get(0));
        change(PARTLY, 0, false, 100);
        // PARTLY to OVERCAST fades between cloudy states, so alpha stays 204.
        assertEquals(204, render().get(0));
    }

    @Test
    void overcastDarkensTheSkyAsItComesAndGoes() {
        // With no state received the sky keeps full brightness, 1 minus rain level 0.
        cloudState = prevCloudState = null;
        assertEquals(100, render().get(1));
        change(CLEAR, 6000, false, 0);
        assertEquals(100, render().get(1));
        change(PARTLY, 0, false, 100);
        tick(600);
        assertEquals(10, render().get(1));
        change(OVERCAST, 6000, false, 0);
        // Leaving OVERCAST, the fade starts at the overcast end, so the sky still reads 10.
        assertEquals(10, render().get(1));
    }
}
