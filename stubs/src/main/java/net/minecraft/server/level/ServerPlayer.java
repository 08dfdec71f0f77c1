// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.entity.event.v1.*;

public class ServerPlayer {
    private ServerLevel level;

    public ServerLevel level() {return level;}

    public void join(ServerLevel level) {
        (this.level = level).players().add(this);
        ServerPlayerEvents.JOIN.listeners.forEach(listener -> listener.onJoin(this));
    }

    public void changeLevel(ServerLevel destination) {
        ServerLevel origin = level;
        origin.players().remove(this);
        (level = destination).players().add(this);
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.listeners.forEach(listener -> listener.afterChangeLevel(this, origin, destination));
    }
}
