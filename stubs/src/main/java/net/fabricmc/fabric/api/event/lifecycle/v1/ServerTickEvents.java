// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;

public interface ServerTickEvents {
    Event<EndLevelTick> END_LEVEL_TICK = new Event<>();

    interface EndLevelTick {void onEndTick(ServerLevel level);}
}
