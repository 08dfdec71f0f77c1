// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {HANDLERS.put(type, handler);}

    /**
     * The handler runs at once inside the sending call, and this Context has no client or player,
     * unlike Fabric's.
     */
    public static <T extends CustomPacketPayload> void receive(T payload) {((PlayPayloadHandler<T>) HANDLERS.get(payload.type())).receive(payload, new Context());}

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {void receive(T payload, Context context);}
    public record Context() {}
}
