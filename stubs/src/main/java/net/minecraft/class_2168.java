package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's command source: who runs a command, on which server, at which
 * permission level. Feedback and errors are printed by the stand-in game.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /** The player who runs the command, or null for the console. */
    public class_3222 player() {
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        StandInGame.out.println(feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        StandInGame.out.println(error.getString());
    }
}
