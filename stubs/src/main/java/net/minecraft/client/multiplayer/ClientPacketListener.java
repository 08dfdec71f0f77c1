// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class ClientPacketListener {
    /**
     * Listeners get null for the client here, where the game passes its Minecraft instance.
     */
    public void disconnect() {ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(this, null));}
}
