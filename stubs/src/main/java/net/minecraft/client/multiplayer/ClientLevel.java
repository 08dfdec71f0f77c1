// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class ClientLevel {
    private final boolean canHaveWeather;
    private float rainLevel;

    public ClientLevel(boolean canHaveWeather) {this.canHaveWeather = canHaveWeather;}

    /**
     * partialTick is ignored here; the game's Level interpolates between the previous and current
     * rain level.
     */
    public float getRainLevel(float partialTick) {return rainLevel;}
    public boolean canHaveWeather() {return canHaveWeather;}
    public void setRainLevel(float rainLevel) {this.rainLevel = rainLevel;}

    public void tick() {ClientTickEvents.END_LEVEL_TICK.listeners.forEach(listener -> listener.onEndTick(this));}
}
