// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public interface ServerPlayerEvents {
    Event<Join> JOIN = new Event<>();

    interface Join {void onJoin(ServerPlayer player);}
}
