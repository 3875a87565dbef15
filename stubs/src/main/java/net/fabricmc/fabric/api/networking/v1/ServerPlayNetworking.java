package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

/**
 * Stand-in for Fabric API: encodes a payload with its registered codec and hands the bytes to the
 * player's client.
 */
public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encode(buf, payload);
        player.connection.accept(payload.method_56479(), buf.bytes());
    }
}
