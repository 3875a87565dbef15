/*
 * Keeps per-player HUD text settings on the server, keyed first by player UUID and then by an
 * integer id. save creates the player's inner map on first use and replaces any state with the
 * same id. get returns null when either level is missing.
 */
package pritelin.textcreator;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class ServerHudState {
    private static final Map<UUID, Map<Integer, ServerHudState>> states = new ConcurrentHashMap<>();

    /**
     * Fields are public and mutable, so a caller holding the object returned by get changes the
     * stored state in place.
     */
    public String text;
    public String position;
    public boolean shadow;
    public boolean background;
    public float scale;
    public int bgOpacity;

    private ServerHudState(String text, String position, boolean shadow,
                           boolean background, float scale, int bgOpacity) {
        this.text = text;
        this.position = position;
        this.shadow = shadow;
        this.background = background;
        this.scale = scale;
        this.bgOpacity = bgOpacity;
    }

    public static void save(class_3222 player, int id, String text,
                            String position, boolean shadow, boolean background,
                            float scale, int bgOpacity) {
        states.computeIfAbsent(player.method_5667(), k -> new ConcurrentHashMap<>())
                .put(id, new ServerHudState(text, position, shadow, background, scale, bgOpacity));
    }

    public static ServerHudState get(class_3222 player, int id) {
        Map<Integer, ServerHudState> playerMap = states.get(player.method_5667());
        if (playerMap == null) return null;
        return playerMap.get(id);
    }

    public static void remove(class_3222 player, int id) {
        Map<Integer, ServerHudState> playerMap = states.get(player.method_5667());
        // Removing the last id leaves an empty map for the player; only removeAll drops the
        // player's entry entirely.
        if (playerMap != null) playerMap.remove(id);
    }

    public static void removeAll(class_3222 player) {
        states.remove(player.method_5667());
    }
}
