package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.RenderTickCounter;
import net.minecraft.class_332;

/**
 * Stand-in for Fabric API: fired each frame to draw on the HUD.
 */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (drawContext, tickCounter) ->
            listeners.forEach(l -> l.onHudRender(drawContext, tickCounter)));

    void onHudRender(class_332 drawContext, RenderTickCounter tickCounter);
}
