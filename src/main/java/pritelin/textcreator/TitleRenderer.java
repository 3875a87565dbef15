/*
 * Draws a centered title and an optional subtitle on the HUD. setTitle stores colorized strings
 * and an expiry time. onHudRender runs each HUD frame, clears both once the expiry passes, and
 * otherwise draws the title at triple size with the subtitle below it at 1.5 size.
 */
package pritelin.textcreator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class TitleRenderer {

    private static String currentTitle    = "";
    private static String currentSubtitle = "";
    private static long   hideAt          = 0L;

    private static final float TITLE_SCALE    = 3.0f;
    private static final float SUBTITLE_SCALE  = 1.5f;
    private static final int   GAP = 6;

    public static void setTitle(String title, String subtitle, int seconds) {
        currentTitle    = title    != null ? UpperHudRenderer.colorize(title)    : "";
        currentSubtitle = subtitle != null ? UpperHudRenderer.colorize(subtitle) : "";
        // A positive duration sets an absolute deadline: 5 seconds gives now plus 5000 ms. Zero or
        // less stores 0, which keeps the title until it is replaced.
        hideAt = seconds > 0
                ? System.currentTimeMillis() + seconds * 1000L
                : 0L;
    }

    public static void onHudRender(class_332 context, float tickDelta) {
        // An empty title hides the subtitle as well.
        if (currentTitle.isEmpty()) return;
        if (hideAt > 0 && System.currentTimeMillis() >= hideAt) {
            currentTitle = ""; currentSubtitle = ""; return;
        }
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        class_327 font = mc.field_1772;
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        boolean hasSubtitle = !currentSubtitle.isEmpty();

        // サイズ計算
        int titleW = font.method_1727(currentTitle);
        int titleH = font.field_2000;
        float titleScaledW = titleW * TITLE_SCALE;
        float titleScaledH = titleH * TITLE_SCALE;

        int subW = hasSubtitle ? font.method_1727(currentSubtitle) : 0;

        // ブロックの上端
        float blockTopY = sh * 0.12f;

        // タイトル描画
        float titleX = (sw - titleScaledW) / 2f;
        // The block starts 12% down the screen, e.g. at y 57.6 when the scaled height is 480. A
        // 100-wide title is 300 wide after scaling, so on a 640-wide screen it starts at x 170.
        float titleY = blockTopY;
        // Push, translate, scale and pop keep the scaling local to this string, and drawing at 0,0
        // after the translate places it at titleX, titleY.
        context.method_51448().method_22903();
        context.method_51448().method_46416(titleX, titleY, 0);
        context.method_51448().method_22905(TITLE_SCALE, TITLE_SCALE, 1f);
        context.method_51433(font, currentTitle, 0, 0, 0xFFFFFFFF, true);
        context.method_51448().method_22909();

        // サブタイトル描画
        if (hasSubtitle) {
            float subScaledW = subW * SUBTITLE_SCALE;
            float subX = (sw - subScaledW) / 2f;
            // The subtitle sits GAP pixels below the bottom of the scaled title.
            float subY = blockTopY + titleScaledH + GAP;
            context.method_51448().method_22903();
            context.method_51448().method_46416(subX, subY, 0);
            context.method_51448().method_22905(SUBTITLE_SCALE, SUBTITLE_SCALE, 1f);
            context.method_51433(font, currentSubtitle, 0, 0, 0xFFFFFFFF, true);
            context.method_51448().method_22909();
        }
    }
}
