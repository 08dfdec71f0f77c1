// Stand-in for Minecraft's SkyRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.SkyRenderState;

public class SkyRenderer {
    public void extractRenderState(ClientLevel level, float partialTick, SkyRenderState state) {state.rainBrightness = 1 - level.getRainLevel(partialTick);}
}
