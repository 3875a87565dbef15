package net.minecraft;

import org.joml.Quaternionf;

/**
 * Plain stand-in for Minecraft's camera: where it stands and how it is turned.
 */
public class class_4184 {
    private final Position position;
    private final Quaternionf rotation;

    /**
     * Fixed at construction; Minecraft's camera is moved each frame by update.
     */
    public class_4184(double x, double y, double z, Quaternionf rotation) {
        this.position = new Position(x, y, z);
        this.rotation = rotation;
    }

    public Position method_19326() { return position; }
    public Quaternionf method_23767() { return rotation; }

    public static class Position {
        public final double field_1352, field_1351, field_1350;

        Position(double x, double y, double z) {
            field_1352 = x;
            field_1351 = y;
            field_1350 = z;
        }
    }
}
