package net.minecraft;

/**
 * Plain stand-in for Minecraft's render tick counter; a frame of the stand-in game lands at the
 * end of a tick.
 */
public class RenderTickCounter {
    public float method_60637(boolean ignoreFreeze) {
        return 1f;
    }
}
