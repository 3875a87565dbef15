package net.minecraft;

/**
 * Plain stand-in for Minecraft's HUD draw context: it prints each draw call.
 */
public class class_332 {
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Only prints. The game swaps reversed corners, which here print a negative size.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        StandInGame.out.println(class_327.describe("rectángulo " + (x2 - x1) + "x" + (y2 - y1),
                matrices.method_23760().method_23761(), x1, y1, color));
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        StandInGame.out.println(class_327.describe("texto \"" + text + "\"" + (shadow ? " con sombra" : ""),
                matrices.method_23760().method_23761(), x, y, color));
    }
}
