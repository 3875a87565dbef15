/*
 * Keeps a registry of on-screen text overlays keyed by integer id and draws all of them on each
 * render call. setHud, clearHud and clearAll change one shared static map, and setHud converts
 * ampersands in the text and normalizes position, scale and opacity before storing. onHudRender
 * reads that map on each call. For each entry it measures the text, adds padding on every side,
 * scales the box, and places it by splitting the position string into a horizontal and a vertical
 * alignment. It then optionally fills a translucent black background and draws the text inside it.
 */
package pritelin.textcreator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class UpperHudRenderer {

    /**
     * Plain mutable holder whose constructor applies no clamping; normalized values come only from
     * setHud.
     */
    public static class HudEntry {
        public String text;
        public String position;
        public boolean shadow;
        public boolean background;
        public float scale;
        public int bgOpacity; // 0-100

        public HudEntry(String text, String position, boolean shadow, boolean background, float scale, int bgOpacity) {
            this.text = text;
            this.position = position;
            this.shadow = shadow;
            this.background = background;
            this.scale = scale;
            this.bgOpacity = bgOpacity;
        }
    }

    /**
     * Concurrent map, so puts and removes may run while a render pass iterates; its iteration
     * order is unspecified, so overlapping entries are not drawn in id order.
     */
    private static final Map<Integer, HudEntry> huds = new ConcurrentHashMap<>();
    private static final int PAD = 3;

    // ── API ───────────────────────────────────────────────────────────────────

    public static void setHud(int id, String text, String position,
                               boolean shadow, boolean background, float scale, int bgOpacity) {
        if (text == null || text.isEmpty()) {
            huds.remove(id);
            return;
        }
        // Null or empty text removes the id instead of storing a blank entry. Scale is floored at
        // 0.1, opacity is clamped so 150 becomes 100, and a null position falls back to topleft.
        huds.put(id, new HudEntry(colorize(text), position != null ? position.toLowerCase() : "topleft",
                shadow, background, Math.max(0.1f, scale), Math.max(0, Math.min(100, bgOpacity))));
    }

    public static void clearHud(int id) {
        huds.remove(id);
    }

    public static void clearAll() {
        huds.clear();
    }

    public static boolean exists(int id) {
        return huds.containsKey(id);
    }

    public static String colorize(String text) {
        // Each ampersand becomes the section-sign formatting prefix, so "&cHi" becomes "§cHi".
        return text.replace('&', '§');
    }

    // ── Render ────────────────────────────────────────────────────────────────

    public static void onHudRender(class_332 context, float tickDelta) {
        if (huds.isEmpty()) return;
        // Only render if in-game
        var mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        class_327 font = mc.field_1772;
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        for (var entry : huds.entrySet()) {
            HudEntry h = entry.getValue();
            // The public fields can be changed after setHud, so empty text is still checked here.
            if (h.text == null || h.text.isEmpty()) continue;

            int textWidth = font.method_1727(h.text);
            int textHeight = font.field_2000; // font line height
            // The box includes PAD on both sides before scaling, e.g. width 40, PAD 3 and scale 2
            // give (40+6)*2 = 92.
            float totalW = (textWidth + PAD * 2) * h.scale;
            float totalH = (textHeight + PAD * 2) * h.scale;

            float anchorX = resolveX(h.position, sw, totalW);
            float anchorY = resolveY(h.position, sh, totalH);

            if (h.background) {
                // The RGB bits stay zero, so the fill is black; opacity 50 gives 0.5*255 = 127.5,
                // truncated to alpha 127.
                int alpha = (int) ((h.bgOpacity / 100f) * 255);
                int color = (alpha << 24);
                context.method_25294((int) anchorX, (int) anchorY,
                        (int) (anchorX + totalW), (int) (anchorY + totalH), color);
            }

            context.method_51448().method_22903();
            // Shifting by PAD times scale puts the scaled text inside the padded box computed
            // above.
            context.method_51448().method_46416(anchorX + PAD * h.scale, anchorY + PAD * h.scale, 0f);
            context.method_51448().method_22905(h.scale, h.scale, 1f);
            context.method_51433(font, h.text, 0, 0, 0xFFFFFFFF, h.shadow);
            context.method_51448().method_22909();
        }
    }

    private static float resolveX(String position, int sw, float scaledW) {
        float margin = 5f;
        // With screen width 320 and box width 92, right gives 320-92-5 = 223 and center gives 114.
        return switch (getHAlign(position)) {
            case "center" -> (sw - scaledW) / 2f;
            case "right"  -> sw - scaledW - margin;
            default       -> margin;
        };
    }

    private static float resolveY(String position, int sh, float scaledH) {
        float margin = 5f;
        return switch (getVAlign(position)) {
            case "center" -> (sh - scaledH) / 2f;
            case "bottom" -> sh - scaledH - margin;
            default       -> margin;
        };
    }

    /**
     * "leftcenter" gives left and "topcenter" gives center. Plain "center" and unknown values also
     * fall through to center.
     */
    private static String getHAlign(String position) {
        // positions ending in "center": leftcenter, rightcenter, topcenter, bottomcenter
        if (position.endsWith("center") && !position.equals("center")) {
            if (position.startsWith("left")) return "left";
            if (position.startsWith("right")) return "right";
            // "topcenter", "bottomcenter" -> H center
            if (position.startsWith("top") || position.startsWith("bottom")) return "center";
        }
        if (position.endsWith("left"))   return "left";
        if (position.endsWith("right"))  return "right";
        return "center";
    }

    private static String getVAlign(String position) {
        // Anything not starting with top or bottom, including leftcenter or rightcenter, centers
        // vertically.
        if (position.startsWith("top"))    return "top";
        if (position.startsWith("bottom")) return "bottom";
        return "center";
    }
}
