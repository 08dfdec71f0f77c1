// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.*;

public class GameRules {
    public static final Rule<Boolean> ADVANCE_WEATHER = new Rule<>("advance_weather", true);

    private final Map<Rule<?>, Object> values = new HashMap<>();

    public <T> T get(Rule<T> rule) {return (T) values.getOrDefault(rule, rule.defaultValue());}
    public <T> void set(Rule<T> rule, T value) {values.put(rule, value);}

    public record Rule<T>(String name, T defaultValue) {}
}
