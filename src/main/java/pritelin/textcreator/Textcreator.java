/*
 * Common mod entry point that defines the mod id, a logger named after it, and logs one info line
 * on initialization.
 */
package pritelin.textcreator;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Textcreator implements ModInitializer {
    public static final String MOD_ID = "textcreator";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
