/*
 * Replaces the renderer's call that queues the cloud pass and scales the cloud colour's alpha by
 * the client's cloud state. Alpha follows whichever is larger, the fade from the last state change
 * or the current rain level. The pass is skipped when alpha truncates to zero.
 */
package com.ixrarel.cloudy.client.mixin;

import com.mojang.blaze3d.framegraph.FrameGraphBuilder;
import com.ixrarel.cloudy.SavedCloudData;
import com.ixrarel.cloudy.client.CloudyClient;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LevelRenderer.class)
public class LevelCloudRenderMixin {
    @Shadow private ClientLevel level;

    @Shadow private void addCloudsPass(FrameGraphBuilder frame, CloudStatus cloudStatus, Vec3 cameraPosition, long gameTime, float partialTicks, int cloudColor, float cloudHeight, int cloudRange) {}

    @Redirect(
        method = "renderLevel",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/LevelRenderer;addCloudsPass(Lcom/mojang/blaze3d/framegraph/FrameGraphBuilder;Lnet/minecraft/client/CloudStatus;Lnet/minecraft/world/phys/Vec3;JFIFI)V"
        )
    )
    private void overrideCloudRender(LevelRenderer levelRenderer, FrameGraphBuilder frame, CloudStatus cloudStatus, Vec3 cameraPosition, long gameTime, float partialTicks, int cloudColor, float cloudHeight, int cloudRange)  {
        // The top byte of the packed colour is split off as alpha, and the scaled value is put
        // back in its place later.
        int baseAlpha = (cloudColor >> 24) & 0xFF;
        cloudColor &= 0xFFFFFF;

        float rainLevelInfluence = level.getRainLevel(1.0f);
        float cloudInterpolationInfluence = 1;

        // For a change from CLEAR to PARTLY with 250 of 500 ticks left, the factor is 1 - 0.5 =
        // 0.5. Without weather, or when neither state is CLEAR, the factor stays 1.
        if (level.canHaveWeather()) {
            // the interpolation factor counts down from 1 to 0 after a cloud state change
            if (CloudyClient.prevCloudState == SavedCloudData.CloudState.CLEAR && CloudyClient.cloudState != SavedCloudData.CloudState.CLEAR) {
                // clear -> cloudy: fade clouds in
                cloudInterpolationInfluence = 1 - CloudyClient.getCloudInterpolationF();
            } else if (CloudyClient.prevCloudState != SavedCloudData.CloudState.CLEAR && CloudyClient.cloudState == SavedCloudData.CloudState.CLEAR) {
                // cloudy -> clear: fade clouds out
                cloudInterpolationInfluence = CloudyClient.getCloudInterpolationF();
            }
        }
        // rain keeps clouds visible even when the cloud state is clear
        float finalAlphaFactor = Math.max(cloudInterpolationInfluence, rainLevelInfluence);
        // For example, a base alpha of 255 with a factor of 0.5 gives 127, since the cast
        // truncates. A factor of 0 with no rain gives 0, so no pass is added and the clouds vanish
        // entirely.
        int newAlpha = ((int)(finalAlphaFactor * baseAlpha) & 0xFF);
        cloudColor |= newAlpha << 24;
        if (newAlpha > 0) addCloudsPass(frame, cloudStatus, cameraPosition, gameTime, partialTicks, cloudColor, cloudHeight, cloudRange);
    }
}
