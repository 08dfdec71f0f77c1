// Stand-in for Fabric API's ServerEntityLevelChangeEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.*;

public interface ServerEntityLevelChangeEvents {
    Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_LEVEL = new Event<>();

    interface AfterPlayerChange {void afterChangeLevel(ServerPlayer player, ServerLevel origin, ServerLevel destination);}
}
