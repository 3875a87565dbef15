/*
 * Builds the /textcreator command tree and runs its actions. The tree has three branches: simple,
 * title and real. Each branch and the root print a help text when run bare. Every action resolves
 * the "targets" argument and sends one UpperHudNetworking payload per resolved entry. The simple
 * branch also writes to or removes from ServerHudState, so that a later edit has stored values to
 * start from. Actions read their parsed arguments back out of the CommandContext by the names
 * given in register, so a renamed node must be renamed in the matching getter too. Each action
 * returns how many targets it handled.
 */
package pritelin.textcreator;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * POSITIONS lists the only words the create path accepts after the text. Each word becomes its own
 * literal child through buildPosNode. The edit path's position argument is a free word and is not
 * checked against this list.
 */
public class UpperHudCommand {

    // Posiciones nombradas disponibles tras el texto
    private static final String[] POSITIONS = {
        "topleft", "topcenter", "topright",
        "leftcenter", "center", "rightcenter",
        "bottomleft", "bottomcenter", "bottomright"
    };

    /**
     * textNode is built before the tree because the simple branch attaches that single builder
     * below id and targets. Its executors, and those added by buildPosNode, read "id", "targets"
     * and "text" from the context. That only works because they sit below those arguments. Under
     * targets, the literal clear and the quoted-string text argument are siblings, so an unquoted
     * clear is parsed as the literal. The edit branch gives each field its own literal and
     * argument, so editHud can be told which single field to read.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // texto del HUD: sin argumentos extra → topleft por defecto
        RequiredArgumentBuilder<class_2168, String> textNode = class_2170.method_9244("text", StringArgumentType.string())
            .executes(ctx -> setSimpleHud(ctx,
                IntegerArgumentType.getInteger(ctx, "id"),
                "topleft", true, false, 1.0f, 50));

        // con posición nombrada
        for (String pos : POSITIONS) {
            // Each position adds the optional chain pos [shadow] [background] [scale] [opacity],
            // and every prefix of it can execute. For example, simple 3 @a "Hi" topright false
            // ends at the shadow node. That calls setSimpleHud(id 3, "topright", false, false,
            // 1.0f, 50).
            textNode.then(buildPosNode(pos));
        }

        // ── raíz: /textcreator ───────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("textcreator")
                .requires(source -> source.method_9259(2) || source.method_9211().method_3724())

                // help general
                .executes(ctx -> showHelp(ctx))

                // ── SIMPLE ────────────────────────────────────────────────────
                .then(class_2170.method_9247("simple")

                    // help
                    .executes(ctx -> showSimpleHelp(ctx))

                    // crear / reemplazar HUD
                    .then(class_2170.method_9244("id", IntegerArgumentType.integer(1, 999))
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                            // borrar uno
                            .then(class_2170.method_9247("clear")
                                .executes(ctx -> clearSimpleHud(ctx,
                                    IntegerArgumentType.getInteger(ctx, "id"))))
                            .then(textNode)))

                    // borrar todos
                    .then(class_2170.method_9247("clear")
                        .then(class_2170.method_9247("all")
                            .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(ctx -> clearAllSimpleHud(ctx)))))

                    // editar propiedad de un HUD existente
                    .then(class_2170.method_9247("edit")
                        .executes(ctx -> showEditHelp(ctx))
                        .then(class_2170.method_9244("id", IntegerArgumentType.integer(1, 999))
                            .then(class_2170.method_9244("targets", class_2186.method_9308())
                                // editar texto
                                .then(class_2170.method_9247("text")
                                    .then(class_2170.method_9244("text", StringArgumentType.string())
                                        .executes(ctx -> editHud(ctx, "text"))))
                                // editar posición
                                .then(class_2170.method_9247("position")
                                    .then(class_2170.method_9244("position", StringArgumentType.word())
                                        .executes(ctx -> editHud(ctx, "position"))))
                                // editar shadow
                                .then(class_2170.method_9247("shadow")
                                    .then(class_2170.method_9244("shadow", BoolArgumentType.bool())
                                        .executes(ctx -> editHud(ctx, "shadow"))))
                                // editar background
                                .then(class_2170.method_9247("background")
                                    .then(class_2170.method_9244("background", BoolArgumentType.bool())
                                        .executes(ctx -> editHud(ctx, "background"))))
                                // editar scale
                                .then(class_2170.method_9247("scale")
                                    .then(class_2170.method_9244("scale", FloatArgumentType.floatArg(0.1f, 10.0f))
                                        .executes(ctx -> editHud(ctx, "scale"))))
                                // editar opacity
                                .then(class_2170.method_9247("opacity")
                                    .then(class_2170.method_9244("opacity", IntegerArgumentType.integer(0, 100))
                                        .executes(ctx -> editHud(ctx, "opacity"))))))
                    )
                )

                // ── TITLE ─────────────────────────────────────────────────────
                .then(class_2170.method_9247("title")

                    .executes(ctx -> showTitleHelp(ctx))

                    .then(class_2170.method_9244("targets", class_2186.method_9308())

                        // borrar título
                        .then(class_2170.method_9247("clear")
                            .executes(ctx -> clearTitle(ctx)))

                        // enviar título / subtítulo / duración
                        .then(class_2170.method_9244("title", StringArgumentType.string())
                            .then(class_2170.method_9244("subtitle", StringArgumentType.string())
                                .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 3600))
                                    .executes(ctx -> sendTitle(ctx)))))))

                // ── REAL ──────────────────────────────────────────────────────
                .then(class_2170.method_9247("real")

                    .executes(ctx -> showRealHelp(ctx))

                    .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .then(class_2170.method_9244("text", StringArgumentType.greedyString())
                            .executes(ctx -> showRealHud(ctx)))))
        );
    }

    // ── helpers para nodos de posición ────────────────────────────────────────
    private static LiteralArgumentBuilder<class_2168> buildPosNode(String pos) {
        // Each level of the chain passes the values parsed so far and fills the rest with the
        // defaults shadow true, background false, scale 1.0 and opacity 50. A deeper node
        // therefore never falls back to a default for a value its path already parsed. Reading an
        // argument that is not on the current path would throw, which is why each executor reads
        // only its own prefix.
        return class_2170.method_9247(pos)
            .executes(ctx -> setSimpleHud(ctx,
                IntegerArgumentType.getInteger(ctx, "id"),
                pos, true, false, 1.0f, 50))
            .then(class_2170.method_9244("shadow", BoolArgumentType.bool())
                .executes(ctx -> setSimpleHud(ctx,
                    IntegerArgumentType.getInteger(ctx, "id"),
                    pos, BoolArgumentType.getBool(ctx, "shadow"), false, 1.0f, 50))
                .then(class_2170.method_9244("background", BoolArgumentType.bool())
                    .executes(ctx -> setSimpleHud(ctx,
                        IntegerArgumentType.getInteger(ctx, "id"),
                        pos, BoolArgumentType.getBool(ctx, "shadow"),
                        BoolArgumentType.getBool(ctx, "background"), 1.0f, 50))
                    .then(class_2170.method_9244("scale", FloatArgumentType.floatArg(0.1f, 10.0f))
                        .executes(ctx -> setSimpleHud(ctx,
                            IntegerArgumentType.getInteger(ctx, "id"),
                            pos, BoolArgumentType.getBool(ctx, "shadow"),
                            BoolArgumentType.getBool(ctx, "background"),
                            FloatArgumentType.getFloat(ctx, "scale"), 50))
                        .then(class_2170.method_9244("opacity", IntegerArgumentType.integer(0, 100))
                            .executes(ctx -> setSimpleHud(ctx,
                                IntegerArgumentType.getInteger(ctx, "id"),
                                pos, BoolArgumentType.getBool(ctx, "shadow"),
                                BoolArgumentType.getBool(ctx, "background"),
                                FloatArgumentType.getFloat(ctx, "scale"),
                                IntegerArgumentType.getInteger(ctx, "opacity")))))));
    }

    // ── Acciones Simple ───────────────────────────────────────────────────────

    private static int setSimpleHud(CommandContext<class_2168> ctx,int id, String position, boolean shadow, boolean background, float scale, int bgOpacity) throws CommandSyntaxException {
        // This resolves the selector parsed under the name "targets". Every action in this class
        // starts the same way.
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        // The text comes from the context rather than a parameter, because every executor that
        // reaches here sits below the text argument.
        String text = StringArgumentType.getString(ctx, "text");

        for (class_3222 player : players) {
            // Each player is sent the HUD first and then saved to ServerHudState with the same
            // values. This keeps a later edit in step with what the client shows.
            UpperHudNetworking.sendHudToClient(player, id, text, position, shadow, background, scale, bgOpacity);
            ServerHudState.save(player, id, text, position, shadow, background, scale, bgOpacity);
        }
        // The message is passed as a supplier, so it is only built when the source uses it. The
        // count is the number of resolved players.
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aHUD §f#" + id + " §aestablecido para §f" + players.size() + " §ajugador(es)"), true);
        // This count becomes the command result. For example, three matched players give 3.
        return players.size();
    }

    private static int clearSimpleHud(CommandContext<class_2168> ctx, int id) throws CommandSyntaxException {
        // This is reached only from the clear literal under a specific id and targets. The id is
        // passed in by the executor after reading it from the context.
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");

        for (class_3222 player : players) {
            // The client drops just this id, and the server entry is removed, so a later edit of
            // this id reports that it does not exist.
            UpperHudNetworking.sendClearToClient(player, id);
            ServerHudState.remove(player, id);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§cHUD §f#" + id + " §cborrado para §f" + players.size() + " §cjugador(es)"), true);
        return players.size();
    }

    private static int clearAllSimpleHud(CommandContext<class_2168> ctx)throws CommandSyntaxException {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");

        for (class_3222 player : players) {
            // -1 is the clear-all marker that the client receiver maps to clearAll. Ids on the
            // command line are limited to 1..999, so it never collides with a real HUD.
            UpperHudNetworking.sendClearToClient(player, -1);
            // The stored entries are dropped along with the client view, leaving nothing for edit
            // to find afterwards.
            ServerHudState.removeAll(player);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§cTodos los HUDs borrados para §f" + players.size() + " §cjugador(es)"), true);
        return players.size();
    }

    // ── Acción Editar ─────────────────────────────────────────────────────────

    private static int editHud(CommandContext<class_2168> ctx,
                                String field) throws CommandSyntaxException {
        // Only the argument for the chosen field exists on this branch. Reading any other field's
        // argument by name would throw, so the switch reads exactly one.
        int id = IntegerArgumentType.getInteger(ctx, "id");
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");

        for (class_3222 player : players) {
            // A HUD must have been created for the player with setSimpleHud first. Without that
            // stored entry there are no other field values to resend alongside the edited one.
            ServerHudState state = ServerHudState.get(player, id);
            if (state == null) {
                String pName = player.method_5477().getString();
                // A missing HUD is reported per player, and the loop continues, so other targets
                // are still edited.
                ctx.getSource().method_9213(class_2561.method_43470("§cNo existe el HUD §f#" + id + " §cpara §f" + pName + "§c. Créalo primero."));
                continue;
            }

            // Modificar solo la propiedad indicada
            switch (field) {
                // Each case overwrites one field of the state. The payload below then carries
                // every field, because a HudTextPayload always holds a full HUD rather than a
                // single change.
                case "text" -> state.text = StringArgumentType.getString(ctx, "text");
                // The position is stored and sent exactly as typed. Any single word passes here,
                // even one outside POSITIONS.
                case "position" -> state.position = StringArgumentType.getString(ctx, "position");
                case "shadow" -> state.shadow = BoolArgumentType.getBool(ctx, "shadow");
                case "background" -> state.background = BoolArgumentType.getBool(ctx, "background");
                case "scale" -> state.scale = FloatArgumentType.getFloat(ctx, "scale");
                case "opacity" -> state.bgOpacity = IntegerArgumentType.getInteger(ctx, "opacity");
            }

            // Enviar el estado actualizado al cliente
            UpperHudNetworking.sendHudToClient(player, id, state.text, state.position, state.shadow, state.background, state.scale, state.bgOpacity);
        }
        // The reported count, and the return value below, use players.size(), which includes
        // targets skipped for lacking the HUD.
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aHUD §f#" + id + " §aeditado (§f" + field + "§a) para §f" + players.size() + " §ajugador(es)"), true);
        return players.size();
    }

    // ── Acciones Title ────────────────────────────────────────────────────────

    private static int sendTitle(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        String title = StringArgumentType.getString(ctx, "title");
        String subtitle = StringArgumentType.getString(ctx, "subtitle");
        // seconds is constrained to 1..3600 by its node, so this value is always at least 1.
        int seconds = IntegerArgumentType.getInteger(ctx, "seconds");

        for (class_3222 player : players) {
            // Title sends touch no server-side state, so nothing is stored for later edits.
            UpperHudNetworking.sendTitleToClient(player, title, subtitle, seconds);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aTítulo enviado a §f" + players.size() + " §ajugador(es) por §f" + seconds + "s"), true);
        return players.size();
    }

    private static int clearTitle(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");

        for (class_3222 player : players) {
            // Empty strings and 0 seconds are sent to clear the title. The 0 is outside the range
            // sendTitle accepts, so it can only come from this path.
            UpperHudNetworking.sendTitleToClient(player, "", "", 0);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§cTítulo borrado para §f" + players.size() + " §cjugador(es)"), true);
        return players.size();
    }

    // ── Acción Real HUD ───────────────────────────────────────────────────────

    private static int showRealHud(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        // Colorizing runs once here rather than per packet. The argument is a greedy string, so it
        // takes the rest of the input and needs no quotes.
        String text = UpperHudRenderer.colorize(StringArgumentType.getString(ctx, "text"));

        // Receivers are every player in the list from method_14571, not only the targets, so
        // everyone sees the text over each target.
        List<class_3222> allPlayers = ctx.getSource().method_9211().method_3760().method_14571();

        // Para cada target, enviar el texto a todos los jugadores conectados
        for (class_3222 target : targets) {
            for (class_3222 receiver : allPlayers) {
                // Sends grow as targets times receivers. For example, 2 targets with 5 players
                // online give 10 packets. Each packet carries the target's method_5667 value as
                // the key.
                UpperHudNetworking.sendRealHudToClient(receiver, target.method_5667(), text);
            }
        }

        ctx.getSource().method_9226(() -> class_2561.method_43470("§aReal HUD enviado sobre §f" + targets.size() + " §ajugador(es) a §f" + allPlayers.size() + " §areceptores"), true);
        // The result counts targets, not packets sent.
        return targets.size();
    }

    // ── Help ──────────────────────────────────────────────────────────────────

    private static int showHelp(CommandContext<class_2168> ctx) {
        // Help is sent with false, unlike the actions, which pass true. It returns 1 since there
        // are no targets to count.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "§e§lTextCreator §r§7- Comandos:\n" +
            "§f/textcreator simple §7- Múltiples HUDs por ID\n" +
            "§f/textcreator title §7- Título y subtítulo\n" +
            "§f/textcreator real §7- HUD flotante con fade"), false);
        return 1;
    }

    private static int showSimpleHelp(CommandContext<class_2168> ctx) {
        // This text documents the argument order that register and buildPosNode accept for the
        // simple branch.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "§e§lTextCreator Simple\n" +
            "§fCrear: §7/textcreator simple <id> <targets> \"texto\" [pos] [shadow] [bg] [scale] [opacity]\n" +
            "§fEditar: §7/textcreator simple edit <id> <targets> <campo> <valor>\n" +
            "§f  Campos: §7text, position, shadow, background, scale, opacity\n" +
            "§fBorrar: §7/textcreator simple <id> <targets> clear\n" +
            "§fBorrar todos: §7/textcreator simple clear all <targets>"), false);
        return 1;
    }

    private static int showEditHelp(CommandContext<class_2168> ctx) {
        // This is shown when edit is run without an id.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "§e§lTextCreator Edit\n" +
            "§fUso: §7/textcreator simple edit <id> <targets> <campo> <valor>\n" +
            "§fCampos: §7text | position | shadow | background | scale | opacity"), false);
        return 1;
    }

    private static int showTitleHelp(CommandContext<class_2168> ctx) {
        // The usage line mirrors the title, subtitle and seconds nodes, which must all be given
        // before sendTitle runs.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "§e§lTextCreator Title\n" +
            "§fUso: §7/textcreator title <targets> \"titulo\" \"subtitulo\" <segundos>\n" +
            "§fBorrar: §7/textcreator title <targets> clear"), false);
        return 1;
    }

    private static int showRealHelp(CommandContext<class_2168> ctx) {
        // This is shown when real is run without targets or text.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "§e§lTextCreator Real\n" +
            "§fUso: §7/textcreator real <targets> <texto>"), false);
        return 1;
    }
}
