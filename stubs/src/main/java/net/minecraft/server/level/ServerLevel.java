// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.*;

public class ServerLevel {
    private final boolean canHaveWeather;
    private final WeatherData weatherData = new WeatherData();
    private final GameRules gameRules = new GameRules();
    private final SavedData.Storage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    // A level opens with what it saved, or an empty map when new.
    public ServerLevel(boolean canHaveWeather, Map<String, Object> saved) {this.canHaveWeather = canHaveWeather; dataStorage = new SavedData.Storage(saved);}

    public WeatherData getWeatherData() {return weatherData;}
    public boolean canHaveWeather() {return canHaveWeather;}
    public GameRules getGameRules() {return gameRules;}
    public SavedData.Storage getDataStorage() {return dataStorage;}
    public List<ServerPlayer> players() {return players;}

    /**
     * Only the end-tick listeners run; the game's tick advances weather, time and entities first.
     */
    public void tick() {ServerTickEvents.END_LEVEL_TICK.listeners.forEach(listener -> listener.onEndTick(this));}
}
