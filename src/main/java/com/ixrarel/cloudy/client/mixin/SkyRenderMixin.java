/*
 * Intercepts the store of the sky's rain brightness. Around a change into or out of OVERCAST it
 * lowers that value by up to 0.9, following the client's fade, and clamps the result to 0 through
 * 1.
 */
package com.ixrarel.cloudy.client.mixin;

import com.ixrarel.cloudy.SavedCloudData;
import com.ixrarel.cloudy.client.CloudyClient;

import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(SkyRenderer.class)
public class SkyRenderMixin {
    private static final float OVERCAST_BRIGHTNESS_FACTOR = 0.9f;

    @Redirect(
        method = "extractRenderState",
        at=@At(
            opcode=Opcodes.PUTFIELD,
            value="FIELD",
            target="Lnet/minecraft/client/renderer/state/level/SkyRenderState;rainBrightness:F"
        )
    )
    private void overrideRainBrightness(SkyRenderState state, float factor) {
        // Once the fade ends, the first branch subtracts the full 0.9 and the second subtracts
        // nothing. A value of 1 with half the fade left becomes 1 - 0.45 = 0.55 in either branch.
        // When both states are OVERCAST, neither branch runs and the value passes through
        // unchanged.
        if (CloudyClient.cloudState == SavedCloudData.CloudState.OVERCAST && CloudyClient.prevCloudState != SavedCloudData.CloudState.OVERCAST) {
            // becoming overcast: fade the darkening in
            factor = Math.clamp(factor - ((1 - CloudyClient.getCloudInterpolationF()) * OVERCAST_BRIGHTNESS_FACTOR),0f,1f);
        } else if (CloudyClient.cloudState != SavedCloudData.CloudState.OVERCAST && CloudyClient.prevCloudState == SavedCloudData.CloudState.OVERCAST) {
            // leaving overcast: fade the darkening out
            factor = Math.clamp(factor - (CloudyClient.getCloudInterpolationF() * OVERCAST_BRIGHTNESS_FACTOR), 0f,1f);
        }
        state.rainBrightness = factor;
    }
}
