/*
 * Drives the TextCreator command end to end through one shared StandInGame, typing each line as
 * the first of two online players and checking the text that line prints. The captured printout
 * holds feedback, §c errors, notices of packets sent to the second player, and the draw calls of
 * the HUD and world frame rendered after the line, so every assertion is a string match on it.
 * Because the game and its HUD state outlive each test, the simple HUDs and the title are cleared
 * for all players before every test. Four payload types are also encoded and decoded to check
 * their codecs.
 */
package pritelin.textcreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.StandInGame;
import net.minecraft.class_2168;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job typed by the local player Alex (Steve is also online) into the stand-in game, which
 * loads the mod from its fabric.mod.json once for the whole test JVM.
 */
class TextCreatorTest {
    /**
     * Built once when the class loads, so the mod's entrypoints run a single time and every test
     * shares one server, one pair of players and one set of drawn HUDs.
     */
    private static final StandInGame GAME = start();

    private static StandInGame start() {
        try {
            StandInGame.loadMod();
        } catch (Exception e) {
            // Checked exceptions from reading fabric.mod.json or creating the entrypoints are
            // wrapped so the static initializer can throw them; the class then fails to initialize
            // and none of its tests run.
            throw new IllegalStateException(e);
        }
        // true makes a singleplayer server; the first name is the local player whose client draws
        // frames, and the second only gets its packets printed as notices.
        return new StandInGame(true, List.of("Alex", "Steve"));
    }

    /** What typing the line prints: feedback, errors, packets for Steve and the next frame. */
    private static String type(String line) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Replaced before each line so the buffer holds only that line's output; UTF-8 keeps §,
        // accents and ñ intact for the string checks.
        StandInGame.out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        // Runs the command, if any, then renders one HUD frame and one world frame, so the result
        // also shows what is on screen afterwards.
        GAME.type(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    @BeforeEach
    void clearScreen() {
        // Needed before every test because the shared game keeps earlier tests' HUDs, which would
        // otherwise break the checks that some text is absent.
        type("/textcreator simple clear all @a");
        type("/textcreator title @a clear");
    }

    // ── Jobs ──────────────────────────────────────────────────────────────────

    @Test
    void helpTexts() {
        assertTrue(type("/textcreator").contains("TextCreator §r§7- Comandos"));
        assertTrue(type("/textcreator simple").contains("TextCreator Simple"));
        assertTrue(type("/textcreator simple edit").contains("TextCreator Edit"));
        assertTrue(type("/textcreator title").contains("TextCreator Title"));
        assertTrue(type("/textcreator real").contains("TextCreator Real"));
    }

    @Test
    void simpleHudIsDrawnAndReplacedById() {
        // After the quoted text come position, shadow, background, scale and opacity; @a reaches
        // both players, hence the packet notice and the 2 targets in the feedback.
        String out = type("/textcreator simple 1 @a \"&aHola\" bottomright false true 2 40");
        assertTrue(out.contains("paquete textcreator:hud_text"), out);
        assertTrue(out.contains("HUD §f#1 §aestablecido para §f2"), out);
        // (24 + 6) x (9 + 6) at scale 2 is 60 x 30, 5 from the bottom-right corner.
        assertTrue(out.contains("rectángulo 60x30 en (362.00, 205.00, 0.00) escala 1.00 color 66000000"), out);
        // Shadow is off, so there is no "con sombra"; the text sits 3 units of padding times scale
        // 2, that is 6, inside the box: 362 + 6 = 368 and 205 + 6 = 211.
        assertTrue(out.contains("texto \"§aHola\" en (368.00, 211.00, 0.00) escala 2.00 color FFFFFFFF"), out);

        // Without the slash, which type strips when present; reusing id 1 replaces the HUD, and
        // the unspecified fields fall back to topleft with shadow, so "Hola" must be gone.
        out = type("textcreator simple 1 @a Adiós");
        assertTrue(out.contains("texto \"Adiós\" con sombra en (8.00, 8.00"), out);
        assertFalse(out.contains("Hola"), out);
    }

    @Test
    void clearOneThenAll() {
        type("/textcreator simple 1 @a uno");
        type("/textcreator simple 2 @a dos");
        String out = type("/textcreator simple 1 @a clear");
        assertFalse(out.contains("\"uno\""), out);
        assertTrue(out.contains("\"dos\""), out);
        out = type("/textcreator simple clear all @a");
        assertTrue(out.contains("Todos los HUDs borrados para §f2"), out);
        assertFalse(out.contains("dibuja"), out);
    }

    @Test
    void editChangesOneFieldAndReportsTargetsWithoutTheHud() {
        // Only the local player gets HUD 3, so the edit for @a reports it missing for the second
        // player while still editing the first.
        type("/textcreator simple 3 Alex texto center");
        String out = type("/textcreator simple edit 3 @a scale 2");
        assertTrue(out.contains("No existe el HUD §f#3 §cpara §fSteve"), out);
        assertTrue(out.contains("editado (§fscale§a)"), out);
        // At scale 2 "texto", 30 wide, gets a (30 + 6) x (9 + 6) box scaled to 72 x 30; centred on
        // the 427 x 240 screen these positions imply, the box starts at (177.5, 105) and the text
        // 6 further in.
        assertTrue(out.contains("texto \"texto\" con sombra en (183.50, 111.00, 0.00) escala 2.00"), out);
        // The earlier scale edit survives an edit of the text, which is what the scale 2.00 check
        // confirms.
        out = type("/textcreator simple edit 3 Alex text \"otro texto\"");
        assertTrue(out.contains("texto \"otro texto\" con sombra") && out.contains("escala 2.00"), out);
    }

    @Test
    void titleShowsUntilItsSecondsPassOrItIsCleared() throws InterruptedException {
        // The last argument is the duration in seconds; 1 keeps the wait short, and 0 is rejected.
        String out = type("/textcreator title @a \"Gran\" \"pequeño\" 1");
        // Title and subtitle are centred horizontally: "Gran" at scale 3 spans 72, so (427 - 72) /
        // 2 = 177.5; "pequeño" at 1.5 spans 63, giving 182.
        assertTrue(out.contains("texto \"Gran\" con sombra en (177.50, 28.80, 0.00) escala 3.00"), out);
        assertTrue(out.contains("texto \"pequeño\" con sombra en (182.00, 61.80, 0.00) escala 1.50"), out);
        // Sleeps past the one second; an empty line runs no command but still renders the frame
        // that must no longer draw the title.
        Thread.sleep(1100);
        assertFalse(type("").contains("Gran"));

        // Sixty seconds outlasts the test, so only the clear can remove this title.
        type("/textcreator title @a \"Otra\" \"vez\" 60");
        out = type("/textcreator title @a clear");
        assertTrue(out.contains("Título borrado para §f2"), out);
        assertFalse(out.contains("Otra"), out);
    }

    @Test
    void realTextFadesInAboveEachTargetAndIsGoneAfterFourSeconds() throws InterruptedException {
        // @a is used both for the players the text appears above and for the receivers, hence 2
        // players to 2 receivers.
        String out = type("/textcreator real @a &eHola");
        assertTrue(out.contains("sobre §f2 §ajugador(es) a §f2 §areceptores"), out);
        // Above Alex (the camera's owner) and above Steve, 4 blocks away along x.
        assertTrue(out.contains("mundo \"§eHola\" en (0.96, 1.0"), out);
        assertTrue(out.contains("mundo \"§eHola\" en (4.96, 1.0"), out);
        // Right after the command the text is still fading in, so nothing is drawn at full white
        // yet.
        assertFalse(out.contains("color FFFFFFFF"), out);
        Thread.sleep(1500);
        out = type("");
        assertTrue(out.contains("\"§eHola\" en (0.96, 1.") && out.contains("color FFFFFFFF"), "held at full opacity: " + out);
        // About 4.1 seconds in total, past the four seconds the text lasts.
        Thread.sleep(2600);
        assertFalse(type("").contains("Hola"));
    }

    @Test
    void onlyLevelTwoOrSingleplayerMayUseTheCommand() throws CommandSyntaxException {
        // false makes a dedicated server, where singleplayer grants nothing, so only the source's
        // permission level decides.
        MinecraftServer dedicated = new MinecraftServer(false, List.of("Alex"));
        dedicated.start();
        var alex = dedicated.method_3760().method_14571().get(0);
        // At level 0 the root literal's requirement fails, the dispatcher skips it and, with no
        // other child, reports an unknown command.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
                () -> dedicated.commands.execute("textcreator", new class_2168(dedicated, alex, 0)));
        assertTrue(e.getMessage().contains("desconocido"), e.getMessage());
        // Level 2 passes the requirement and the bare command returns 1.
        assertEquals(1, dedicated.commands.execute("textcreator", new class_2168(dedicated, alex, 2)));
    }

    @Test
    void badArgumentsGiveAnErrorAndSendNothing() {
        // Each line fails differently: an id of 1000, a scale of 11, a word that is not a boolean,
        // a player who is not online, a zero duration, an unclosed quote and a missing text.
        for (String line : List.of("textcreator simple 1000 @a x", "textcreator simple 1 @a x topleft true true 11",
                "textcreator simple 1 @a x topleft quizá", "textcreator simple 1 Bob x", "textcreator title @a a b 0",
                "textcreator simple 1 @a \"sin cerrar", "textcreator simple 1 @a")) {
            String out = type(line);
            // With the screen cleared before the test, the §c error must come first, and no packet
            // or drawing may follow it.
            assertTrue(out.startsWith("§c"), line + " → " + out);
            assertFalse(out.contains("paquete") || out.contains("dibuja"), line + " → " + out);
        }
    }

    // ── Rules ─────────────────────────────────────────────────────────────────

    @Test
    void eachPositionLandsAtItsAnchor() {
        // "ab" is 12 wide, so its box is 18 x 15; the text sits 3 inside the box.
        String[][] expected = {
            {"topleft", "8.00, 8.00"}, {"topcenter", "207.50, 8.00"}, {"topright", "407.00, 8.00"},
            {"leftcenter", "8.00, 115.50"}, {"center", "207.50, 115.50"}, {"rightcenter", "407.00, 115.50"},
            {"bottomleft", "8.00, 223.00"}, {"bottomcenter", "207.50, 223.00"}, {"bottomright", "407.00, 223.00"}};
        for (String[] position : expected) {
            // Reusing id 5 replaces the previous box, so only the current position is drawn.
            String out = type("/textcreator simple 5 Alex ab " + position[0]);
            // For example topcenter is (427 - 18) / 2 + 3 = 207.5, and any bottom row is 240 - 5 -
            // 15 + 3 = 223.
            assertTrue(out.contains("\"ab\" con sombra en (" + position[1] + ", 0.00)"), position[0] + " → " + out);
        }
    }

    @Test
    void opacityBecomesTheBackgroundAlpha() {
        // Opacity 0..100 becomes alpha 0..255 rounded down: 50 gives 127 (7F), and 40 earlier gave
        // 102 (66).
        assertTrue(type("/textcreator simple 6 Alex x topleft true true 1 0").contains("color 00000000"));
        assertTrue(type("/textcreator simple 6 Alex x topleft true true 1 50").contains("color 7F000000"));
        assertTrue(type("/textcreator simple 6 Alex x topleft true true 1 100").contains("color FF000000"));
        // With the background off no rectangle is drawn, whatever the opacity.
        assertFalse(type("/textcreator simple 6 Alex x topleft true false 1 100").contains("rectángulo"));
    }

    @Test
    void literalClearIsTakenBeforeTheQuotedText() {
        // A bare clear matches the literal, which the dispatcher tries before the text argument;
        // quoted, the same word is taken as text.
        type("/textcreator simple 7 Alex antes");
        String out = type("/textcreator simple 7 Alex clear");
        assertTrue(out.contains("borrado"), out);
        assertFalse(out.contains("dibuja"), out);
        out = type("/textcreator simple 7 Alex \"clear\"");
        assertTrue(out.contains("establecido") && out.contains("texto \"clear\""), out);
    }

    @Test
    void everyPayloadCrossesTheWireIntact() {
        // The values include a § with an accented letter, a fractional scale, a negative id and a
        // random UUID.
        assertRoundTrip(UpperHudNetworking.HudTextPayload.CODEC, new UpperHudNetworking.HudTextPayload(9, "§aá", "center", false, true, 2.5f, 33));
        assertRoundTrip(UpperHudNetworking.HudClearPayload.CODEC, new UpperHudNetworking.HudClearPayload(-1));
        assertRoundTrip(UpperHudNetworking.TitlePayload.CODEC, new UpperHudNetworking.TitlePayload("t", "s", 3600));
        assertRoundTrip(UpperHudNetworking.RealHudPayload.CODEC, new UpperHudNetworking.RealHudPayload(UUID.randomUUID(), "hola mundo"));
    }

    /**
     * Decodes from a fresh buffer over the written bytes, so the check passes only if decoding
     * rebuilds an equal payload from those bytes alone.
     */
    private static <T extends class_8710> void assertRoundTrip(class_9139<class_9129, T> codec, T payload) {
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        assertEquals(payload, codec.decode(new class_9129(buf.bytes())));
    }
}
