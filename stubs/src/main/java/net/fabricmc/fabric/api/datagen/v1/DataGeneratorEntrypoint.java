package net.fabricmc.fabric.api.datagen.v1;

/**
 * Stand-in for Fabric API: a mod's "fabric-datagen" entrypoint, called only by a data generation
 * run, which the stand-in game does not make.
 */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
