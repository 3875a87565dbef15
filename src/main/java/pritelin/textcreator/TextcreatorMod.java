/*
 * Fabric mod entry point that, on initialization, registers server-side network packets through
 * UpperHudNetworking, then subscribes to Fabric's command registration event so UpperHudCommand
 * adds its commands to the dispatcher supplied.
 */
package pritelin.textcreator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextcreatorMod implements ModInitializer {
    public static final String MODID = "textcreator";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        LOGGER.info("TextCreator Mod inicializando...");

        // Registrar paquetes de red del servidor
        UpperHudNetworking.registerServerPackets();
        LOGGER.info("TextCreator: Networking registrado");

        // Registrar comandos usando el callback de Fabric API
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LOGGER.info("TextCreator: Registrando comando /textcreator...");
            // Runs each time the event fires, not during onInitialize, so packet registration has
            // already happened by then.
            UpperHudCommand.register(dispatcher);
            LOGGER.info("TextCreator: Comando /textcreator registrado!");
        });
    }
}
