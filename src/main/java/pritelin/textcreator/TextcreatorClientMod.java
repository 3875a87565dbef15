/*
 * Client entry point that registers client packets, two HUD render callbacks and a world render
 * hook. The world hook drives the floating text after entities are drawn.
 */
package pritelin.textcreator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class TextcreatorClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        UpperHudNetworking.registerClientPackets();
        HudRenderCallback.EVENT.register((drawContext, tickCounter) ->
                UpperHudRenderer.onHudRender(drawContext, tickCounter.method_60637(true)));
        // Callbacks on this event run in registration order, so titles are drawn after the upper
        // HUD layer.
        HudRenderCallback.EVENT.register((drawContext, tickCounter) ->
                TitleRenderer.onHudRender(drawContext, tickCounter.method_60637(true)));
WorldRenderEvents.AFTER_ENTITIES.register(ctx -> RealHudRenderer.onWorldRender(ctx));
    }
}
