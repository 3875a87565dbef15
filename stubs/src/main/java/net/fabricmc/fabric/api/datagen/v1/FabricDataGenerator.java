package net.fabricmc.fabric.api.datagen.v1;

/**
 * Plain stand-in for Fabric API's data generator, which writes a mod's generated resources; no
 * caller here uses any of its members.
 */
public class FabricDataGenerator {
}
