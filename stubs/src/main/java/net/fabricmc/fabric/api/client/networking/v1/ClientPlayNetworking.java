package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

/**
 * Stand-in for Fabric API: decodes what reaches this client with the payload's registered codec
 * and calls the receiver registered for its id.
 */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    @FunctionalInterface
    public interface PlayPayloadHandler<T> {
        /**
         * Fabric's handler receives a Context holding the client; this one gets the client itself.
         */
        void receive(T payload, class_310 client);
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T> void receive(class_8710.class_9154<?> id, byte[] bytes) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) receivers.get(id);
        T payload = PayloadTypeRegistry.playS2C().<T>codec(id).decode(new class_9129(bytes));
        if (handler != null) handler.receive(payload, class_310.method_1551());
    }
}
