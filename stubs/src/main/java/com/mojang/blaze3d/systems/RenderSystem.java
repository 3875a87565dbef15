package com.mojang.blaze3d.systems;

/**
 * Plain stand-in for Minecraft's render state; the printing renderer has no blending or depth
 * test to switch.
 */
public final class RenderSystem {
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void disableDepthTest() {}
    public static void enableDepthTest() {}
    public static void disableBlend() {}
}
