/*
 * Shows short-lived floating text above players in the world on the client. setText keeps one
 * timed entry per target UUID. onWorldRender runs each frame, drops entries that have expired or
 * lost their target, and draws the rest facing the camera, fading in, holding and fading out while
 * rising.
 */
package pritelin.textcreator;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class RealHudRenderer {

    private static final long FADE_IN_MS  = 500L;
    private static final long HOLD_MS     = 3000L;
    private static final long FADE_OUT_MS = 500L;
    private static final float SCALE = 0.08f;

    private static final List<RealHudEntry> entries = new ArrayList<>();

    /**
     * Null or empty text is ignored. A new text for the same UUID replaces the old entry and
     * restarts its timer.
     */
    public static void setText(UUID targetUUID, String text) {
        if (text == null || text.isEmpty()) return;
        entries.removeIf(e -> e.targetUUID.equals(targetUUID));
        entries.add(new RealHudEntry(targetUUID, UpperHudRenderer.colorize(text)));
    }

    private static class RealHudEntry {
        final UUID targetUUID;
        final String text;
        final long startTime;
        RealHudEntry(UUID u, String t) {
            targetUUID = u; text = t;
            startTime  = System.currentTimeMillis();
        }
    }

    public static void onWorldRender(WorldRenderContext ctx) {
        if (entries.isEmpty()) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_4587 matrices = ctx.matrixStack();
        if (matrices == null) return;
        class_4184 camera = ctx.camera();
        float partialTick = ctx.tickCounter().method_60637(true);
        long now = System.currentTimeMillis();
        long total = FADE_IN_MS + HOLD_MS + FADE_OUT_MS;

        Iterator<RealHudEntry> it = entries.iterator();
        while (it.hasNext()) {
            RealHudEntry entry = it.next();
            long elapsed = now - entry.startTime;
            if (elapsed >= total) { it.remove(); continue; }

            class_1657 target = mc.field_1687.method_18470(entry.targetUUID);
            // When the world lookup returns null, the entry can still match mc.field_1724 by UUID.
            // If neither resolves, the entry is dropped for good.
            if (target == null && mc.field_1724.method_5667().equals(entry.targetUUID)) target = mc.field_1724;
            if (target == null) { it.remove(); continue; }

            // Alpha and rise follow the elapsed time: at 250 ms alpha is 0.5 and offset 0.25, at
            // 2000 ms alpha is 1 and offset 0.65, and at 3750 ms alpha is 0.5 and offset 0.9.
            float alpha, floatOffset;
            if (elapsed < FADE_IN_MS) {
                float t = (float) elapsed / FADE_IN_MS;
                alpha = t; floatOffset = t * 0.5f;
            } else if (elapsed < FADE_IN_MS + HOLD_MS) {
                float t = (float)(elapsed - FADE_IN_MS) / HOLD_MS;
                alpha = 1f; floatOffset = 0.5f + t * 0.3f;
            } else {
                float t = (float)(elapsed - FADE_IN_MS - HOLD_MS) / FADE_OUT_MS;
                alpha = 1f - t; floatOffset = 0.8f + t * 0.2f;
            }
            alpha = Math.max(0, Math.min(1, alpha));
            int alphaByte = ((int)(alpha * 255)) & 0xFF;
            // The alpha byte is copied into all four channels, so the color channels scale down
            // together with alpha; alpha 0.5 gives 127, i.e. 0x7F7F7F7F.
            int color = (alphaByte << 24) | (alphaByte << 16) | (alphaByte << 8) | (alphaByte);

            double px = target.field_6014 + (target.method_23317() - target.field_6014) * partialTick;
            double py = target.field_6036 + (target.method_23318() - target.field_6036) * partialTick;
            double pz = target.field_5969 + (target.method_23321() - target.field_5969) * partialTick;

            // Positions are made relative to the camera, and Y is raised by the target's
            // method_17682 value plus 0.5 plus the rising offset.
            double worldX = px - camera.method_19326().field_1352;
            double worldY = py + target.method_17682() + 0.5 + floatOffset - camera.method_19326().field_1351;
            double worldZ = pz - camera.method_19326().field_1350;

            matrices.method_22903();
            matrices.method_22904(worldX, worldY, worldZ);
            // Rotating by the camera's rotation turns the text toward the viewer. The negative X
            // and Y scales flip the glyph axes, and 0.08 sets the world size of one font unit.
            matrices.method_22907(camera.method_23767());
            matrices.method_22905(-SCALE, -SCALE, SCALE);

            class_327 font = mc.field_1772;
            // Centers the string on the anchor by half its width and half the font's line height.
            float tx = -(font.method_1727(entry.text) / 2f);
            float ty = -(font.field_2000 / 2f);

            // alphaを頂点カラーで制御
            Matrix4f mat = matrices.method_23760().method_23761();
            try (class_9799 allocator = new class_9799(4096)) {
                class_4597.class_4598 buf =
                        class_4597.method_22991(allocator);

                // ブレンドモード設定
                RenderSystem.enableBlend();
                // Depth testing is off while the batch is flushed, so blocks do not hide the text,
                // and both states are restored before the next entry.
                RenderSystem.defaultBlendFunc();
                RenderSystem.disableDepthTest();

                font.method_27521(entry.text, tx, ty, color, false,
                        mat, buf, class_327.class_6415.field_33994,
                        0, 0xF000F0);

                buf.method_22993();

                RenderSystem.enableDepthTest();
                RenderSystem.disableBlend();
            }

            matrices.method_22909();
        }
    }
}
