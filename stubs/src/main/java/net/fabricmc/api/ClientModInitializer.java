package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader: a mod's "client" entrypoint, called at start on the client.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
