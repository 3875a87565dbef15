/*
 * Defines the four server-to-client payloads behind the command actions: HUD set, HUD clear, title
 * and real HUD. Each payload is a record with a codec that writes fields in a fixed order and
 * reads them back in that same order. registerServerPackets pairs each ID with its codec.
 * registerClientPackets routes each received payload to a client renderer call. The send helpers
 * wrap one payload per call for a single player.
 */
package pritelin.textcreator;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class UpperHudNetworking {

    // ── Custom Payload Records ────────────────────────────────────────────────

    public record HudTextPayload(int id, String text, String position, boolean shadow, boolean background, float scale, int bgOpacity) implements class_8710 {
        /**
         * This aliases the outer constant. The record's static init reads it, which triggers the
         * outer class's init first, so the alias is not left null even though the constants are
         * declared further down.
         */
        public static final class_8710.class_9154<HudTextPayload> ID = UpperHudNetworking.HUD_TEXT_ID;
        public static final class_9139<class_9129, HudTextPayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_53002(value.id());
                buf.method_10814(value.text());
                buf.method_10814(value.position());
                buf.method_52964(value.shadow());
                buf.method_52964(value.background());
                buf.method_52941(value.scale());
                buf.method_53002(value.bgOpacity());
            },
            buf -> new HudTextPayload(
                buf.readInt(),
                buf.method_19772(),
                buf.method_19772(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readFloat(),
                buf.readInt()
            )
        );
        /**
         * This returns the same ID that the codec is registered under in registerServerPackets.
         */
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record HudClearPayload(int id) implements class_8710 {
        public static final class_8710.class_9154<HudClearPayload> ID = UpperHudNetworking.HUD_CLEAR_ID;
        /**
         * The id travels as a plain int, so the -1 clear-all marker passes through unchanged.
         */
        public static final class_9139<class_9129, HudClearPayload> CODEC = class_9139.method_56438(
            (value, buf) -> buf.method_53002(value.id()),
            buf -> new HudClearPayload(buf.readInt())
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record TitlePayload(String title, String subtitle, int seconds) implements class_8710 {
        public static final class_8710.class_9154<TitlePayload> ID = UpperHudNetworking.TITLE_ID;
        public static final class_9139<class_9129, TitlePayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_10814(value.title());
                buf.method_10814(value.subtitle());
                // The seconds field is written last to match the third read in the decoder. A
                // clear sends 0 here.
                buf.method_53002(value.seconds());
            },
            buf -> new TitlePayload(buf.method_19772(), buf.method_19772(), buf.readInt())
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RealHudPayload(UUID targetUUID, String text) implements class_8710 {
        public static final class_8710.class_9154<RealHudPayload> ID = UpperHudNetworking.REAL_HUD_ID;
        public static final class_9139<class_9129, RealHudPayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                // The UUID is split into its two longs, most significant first. Java evaluates
                // constructor arguments left to right, so the first readLong in the decoder gets
                // the most significant half back.
                buf.method_52974(value.targetUUID().getMostSignificantBits());
                buf.method_52974(value.targetUUID().getLeastSignificantBits());
                buf.method_10814(value.text());
            },
            buf -> new RealHudPayload(
                new UUID(buf.readLong(), buf.readLong()),
                buf.method_19772()
            )
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // ── Identifiers ───────────────────────────────────────────────────────────

    public static final class_8710.class_9154<HudTextPayload>  HUD_TEXT_ID  = new class_8710.class_9154<>(class_2960.method_60655("textcreator", "hud_text"));
    /**
     * All four IDs share the textcreator namespace and differ only by path. A repeated path would
     * make two payload types share an identifier.
     */
    public static final class_8710.class_9154<HudClearPayload> HUD_CLEAR_ID = new class_8710.class_9154<>(class_2960.method_60655("textcreator", "hud_clear"));
    public static final class_8710.class_9154<TitlePayload>    TITLE_ID     = new class_8710.class_9154<>(class_2960.method_60655("textcreator", "title"));
    public static final class_8710.class_9154<RealHudPayload>  REAL_HUD_ID  = new class_8710.class_9154<>(class_2960.method_60655("textcreator", "real_hud"));

    // ── Registro S2C ──────────────────────────────────────────────────────────

    public static void registerServerPackets() {
        // These four calls cover every payload the send helpers below construct, each paired with
        // its own codec.
        PayloadTypeRegistry.playS2C().register(HudTextPayload.ID,  HudTextPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(HudClearPayload.ID, HudClearPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TitlePayload.ID,    TitlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RealHudPayload.ID,  RealHudPayload.CODEC);
    }

    /**
     * Receivers run on the client. Each one hands the decoded fields straight to a renderer, and
     * none of them sends anything back.
     */
    public static void registerClientPackets() {
        ClientPlayNetworking.registerGlobalReceiver(HudTextPayload.ID,
            (p, ctx) -> UpperHudRenderer.setHud(p.id(), p.text(), p.position(), p.shadow(), p.background(), p.scale(), p.bgOpacity()));

        // id -1 borra todos los HUDs
        ClientPlayNetworking.registerGlobalReceiver(HudClearPayload.ID,
            (p, ctx) -> { if (p.id() == -1) UpperHudRenderer.clearAll(); else UpperHudRenderer.clearHud(p.id()); });

        ClientPlayNetworking.registerGlobalReceiver(TitlePayload.ID,
            (p, ctx) -> TitleRenderer.setTitle(p.title(), p.subtitle(), p.seconds()));

        ClientPlayNetworking.registerGlobalReceiver(RealHudPayload.ID,
            (p, ctx) -> RealHudRenderer.setText(p.targetUUID(), p.text()));
    }

    // ── Helpers de envío ──────────────────────────────────────────────────────

    public static void sendHudToClient(class_3222 player, int id, String text, String position, boolean shadow, boolean background, float scale, int bgOpacity) {
        // Exactly one payload is sent to one player per call. UpperHudCommand loops over its
        // targets to reach several players.
        ServerPlayNetworking.send(player, new HudTextPayload(id, text, position, shadow, background, scale, bgOpacity));
    }

    public static void sendClearToClient(class_3222 player, int id) {
        ServerPlayNetworking.send(player, new HudClearPayload(id));
    }

    public static void sendTitleToClient(class_3222 player, String title, String subtitle, int seconds) {
        ServerPlayNetworking.send(player, new TitlePayload(title, subtitle, seconds));
    }

    public static void sendRealHudToClient(class_3222 receiver, UUID targetUUID, String text) {
        // The receiver and the target are different players. The UUID names whose text is shown,
        // while the receiver is who is sent it.
        ServerPlayNetworking.send(receiver, new RealHudPayload(targetUUID, text));
    }
}
