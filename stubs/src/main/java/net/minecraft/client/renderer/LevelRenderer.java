// Stand-in for Minecraft's LevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.framegraph.FrameGraphBuilder;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
    private ClientLevel level;

    public LevelRenderer(ClientLevel level) {this.level = level;}

    // White clouds at the game's alpha, 0xCC.
    public void renderLevel(FrameGraphBuilder frame) {addCloudsPass(frame, CloudStatus.FANCY, new Vec3(0, 64, 0), 0, 1, 0xCCFFFFFF, 192, 128);}

    private void addCloudsPass(FrameGraphBuilder frame, CloudStatus cloudStatus, Vec3 cameraPosition, long gameTime, float partialTicks, int cloudColor, float cloudHeight, int cloudRange) {
        // Only the colour is recorded under clouds; the other arguments are ignored, where the
        // game builds the clouds render pass from them.
        frame.passes.put("clouds", cloudColor);
    }
}
