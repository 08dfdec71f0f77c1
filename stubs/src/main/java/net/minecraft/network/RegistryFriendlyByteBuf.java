// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * Carries no registry access, unlike the game's, which wraps another buffer together with a
     * RegistryAccess.
     */
    public RegistryFriendlyByteBuf() {super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);}
}
