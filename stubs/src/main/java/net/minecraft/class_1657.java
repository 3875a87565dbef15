package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's player entity: its UUID and where it stands, now and at the previous
 * tick.
 */
public class class_1657 {
    private final UUID uuid;
    private final double x, y, z;
    public double field_6014, field_6036, field_5969;

    public class_1657(UUID uuid, double x, double y, double z) {
        this.uuid = uuid;
        this.x = field_6014 = x;
        this.y = field_6036 = y;
        this.z = field_5969 = z;
    }

    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_17682() { return 1.8f; }
}
