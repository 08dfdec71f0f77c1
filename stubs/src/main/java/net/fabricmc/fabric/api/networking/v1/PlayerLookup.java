// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.level.*;

public final class PlayerLookup {
    public static Collection<ServerPlayer> level(ServerLevel level) {return level.players();}
}
