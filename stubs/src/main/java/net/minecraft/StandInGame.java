package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

import org.joml.Quaternionf;

/**
 * Plain stand-in for Minecraft run by Fabric Loader: it loads the mod from its fabric.mod.json,
 * starts an integrated (or, with --dedicated, a dedicated) server with the named players, runs
 * each line typed on standard input as the first player's command, and renders a frame after it.
 */
public class StandInGame {
    /** Where feedback, errors, packets for other players and draw calls are printed. */
    public static PrintStream out = System.out;
    private static final RenderTickCounter TICK_COUNTER = new RenderTickCounter();

    public final MinecraftServer server;
    public final class_3222 player;

    public static void main(String[] args) throws Exception {
        loadMod();
        List<String> names = Arrays.stream(args).filter(a -> !a.startsWith("--")).toList();
        StandInGame game = new StandInGame(!Arrays.asList(args).contains("--dedicated"), names.isEmpty() ? List.of("Player") : names);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) game.type(line);
    }

    /** As Fabric Loader does: every "main" entrypoint of fabric.mod.json, then every "client" one. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** The first named player is the local one, whose client runs here. */
    public StandInGame(boolean singleplayer, List<String> names) {
        server = new MinecraftServer(singleplayer, names);
        server.start();
        List<class_3222> players = server.method_3760().method_14571();
        player = players.get(0);
        new class_310(player, players);
        player.connection = ClientPlayNetworking::receive;
        for (class_3222 other : players.subList(1, players.size())) {
            String name = other.method_5477().getString();
            other.connection = (id, bytes) -> out.println("  paquete " + id.id() + " (" + bytes.length + " bytes) para " + name);
        }
    }

    /** What the local player types in chat, the leading / optional; then one frame is rendered. */
    public void type(String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        if (!command.isBlank()) {
            try {
                server.commands.execute(command, new class_2168(server, player, 0));
            } catch (CommandSyntaxException e) {
                out.println("§c" + e.getMessage());
            }
        }
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), TICK_COUNTER);
        class_4184 eyes = new class_4184(player.method_23317(), player.method_23318() + 1.62, player.method_23321(), new Quaternionf());
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), eyes, TICK_COUNTER));
    }
}
