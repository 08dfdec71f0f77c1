// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.multiplayer.ClientLevel;

public interface ClientTickEvents {
    Event<EndLevelTick> END_LEVEL_TICK = new Event<>();

    interface EndLevelTick {void onEndTick(ClientLevel level);}
}
