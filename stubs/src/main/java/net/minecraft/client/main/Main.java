// Stand-in for the game's main: the host's part in a short session with the mod that the loader agent loaded.
package net.minecraft.client.main;

import com.mojang.blaze3d.framegraph.FrameGraphBuilder;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.server.level.*;

public class Main {
    /**
     * Unlike the game's main, which parses launch options and starts the client, this ignores args
     * and plays a scripted 200000-tick session for one player.
     */
    public static void main(String[] args) {
        ServerLevel overworld = new ServerLevel(true, Map.of()), nether = new ServerLevel(false, Map.of());
        overworld.getWeatherData().setWeather(90_000, false, 0);
        ClientLevel client = new ClientLevel(true);
        ServerPlayer player = new ServerPlayer();
        player.join(overworld);
        String drawn = "";
        for (int tick = 1; tick <= 200_000; tick++) {
            overworld.tick();
            client.tick();
            // Rain from 90000 to 120000, then due in 30000 ticks.
            if (tick == 90_000 || tick == 120_000) {
                overworld.getWeatherData().setWeather(0, tick == 90_000, 30_000);
                client.setRainLevel(tick == 90_000 ? 1 : 0);
            }
            // Drawn every 100 ticks; printed when it changed, and every 10000.
            if (tick % 100 > 0) continue;
            FrameGraphBuilder frame = new FrameGraphBuilder();
            new LevelRenderer(client).renderLevel(frame);
            SkyRenderState sky = new SkyRenderState();
            new SkyRenderer().extractRenderState(client, 1, sky);
            Integer clouds = frame.passes.get("clouds");
            String now = (clouds == null ? "no clouds pass" : "clouds alpha " + (clouds >>> 24)) + ", sky rain brightness " + sky.rainBrightness;
            if (tick % 10_000 == 0 || !now.equals(drawn)) System.out.println("tick " + tick + ": saved " + overworld.getDataStorage().save() + "; " + now);
            drawn = now;
        }
        var saved = overworld.getDataStorage().save();
        System.out.println("The player moves to the nether, and back to the overworld reopened from " + saved);
        player.changeLevel(nether);
        player.changeLevel(new ServerLevel(true, saved));
    }
}
