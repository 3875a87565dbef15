package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

/**
 * Plain stand-in for Minecraft's server: its world is the named players, each at its own
 * position, and its command dispatcher is built once the world is loaded.
 */
public class MinecraftServer {
    private final boolean singleplayer;
    private final List<String> names;
    private final PlayerList players = new PlayerList();
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public MinecraftServer(boolean singleplayer, List<String> names) {
        this.singleplayer = singleplayer;
        this.names = names;
    }

    public void start() {
        method_3735();
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, singleplayer ? "integrated" : "dedicated");
    }

    /** Loads the world: the players stand four blocks apart along x. */
    protected void method_3735() {
        for (int i = 0; i < names.size(); i++) players.online.add(new class_3222(names.get(i), 4 * i, 64, 0));
    }

    public boolean method_3724() {
        return singleplayer;
    }

    public PlayerList method_3760() {
        return players;
    }

    public static class PlayerList {
        private final List<class_3222> online = new ArrayList<>();

        public List<class_3222> method_14571() {
            return online;
        }
    }
}
