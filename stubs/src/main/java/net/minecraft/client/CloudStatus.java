// Stand-in for Minecraft's CloudStatus.
package net.minecraft.client;

/**
 * Only FANCY; the game also has OFF and FAST.
 */
public enum CloudStatus {FANCY}
