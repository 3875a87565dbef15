package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Stand-in for Minecraft's server-side player, with the connection that takes the packets bound
 * for its client.
 */
public class class_3222 extends class_1657 {
    private final class_2561 name;
    public BiConsumer<class_8710.class_9154<?>, byte[]> connection;

    public class_3222(String name, double x, double y, double z) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), x, y, z);
        this.name = class_2561.method_43470(name);
    }

    public class_2561 method_5477() {
        return name;
    }
}
