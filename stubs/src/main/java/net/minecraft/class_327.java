package net.minecraft;

import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Plain stand-in for Minecraft's font: every character is 6 pixels wide, colour codes none, and a
 * line is 9 high. Drawing in the world is buffered and printed when the buffers are drawn.
 */
public class class_327 {
    public final int field_2000 = 9;

    /** Text layers: the normal one (field_33993) and the one drawn through blocks (field_33994). */
    public enum class_6415 {
        field_33993, field_33994
    }

    public int method_1727(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }

    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                             class_4597 buffers, class_6415 layer, int background, int light) {
        buffers.buffer(describe("texto en el mundo \"" + text + "\"" + (shadow ? " con sombra" : ""), matrix, x, y, color));
    }

    /** One printed line for a draw call: where the point lands after the matrix, its scale and colour. */
    static String describe(String what, Matrix4f matrix, float x, float y, int color) {
        Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
        Vector3f scale = matrix.getScale(new Vector3f());
        return String.format(Locale.ROOT, "  dibuja %s en (%.2f, %.2f, %.2f) escala %.2f color %08X",
                what, at.x, at.y, at.z, scale.x, color);
    }
}
