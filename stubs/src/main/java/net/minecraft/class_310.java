package net.minecraft;

import java.util.List;
import java.util.UUID;

/**
 * Plain stand-in for Minecraft's game client: the local player, the world it sees, the font and a
 * window of fixed scaled size.
 */
public class class_310 {
    private static class_310 instance;
    private final Window window = new Window();
    public final class_327 field_1772 = new class_327();
    public class_1657 field_1724;
    public World field_1687;

    public class_310(class_1657 player, List<? extends class_1657> players) {
        field_1724 = player;
        field_1687 = new World(players);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public static class Window {
        /**
         * These sizes are fixed here. The game's scaled width and height follow the window size
         * and GUI scale.
         */
        public int method_4486() { return 427; }
        public int method_4502() { return 240; }
    }

    public static class World {
        private final List<? extends class_1657> players;

        World(List<? extends class_1657> players) {
            this.players = players;
        }

        public class_1657 method_18470(UUID uuid) {
            return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
        }
    }
}
