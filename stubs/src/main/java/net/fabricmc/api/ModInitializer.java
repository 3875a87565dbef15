package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader: a mod's "main" entrypoint, called at start on both sides.
 */
public interface ModInitializer {
    void onInitialize();
}
