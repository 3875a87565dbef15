package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for Minecraft's player argument: @a, @p, @r, @s or a player's name, resolved against
 * the online players when the command runs.
 */
public final class class_2186 {
    private static final Random RANDOM = new Random();

    public static ArgumentType<String> method_9308() {
        return StringReader::readWord;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_3222 self = context.getSource().player();
        List<class_3222> online = context.getSource().method_9211().method_3760().method_14571();
        // Only bare selectors are handled here. The game's selectors also take bracketed filters
        // such as [distance=..5], and accept a UUID in place of a name.
        List<class_3222> found = switch (selector) {
            case "@a" -> online;
            case "@s" -> self == null ? List.of() : List.of(self);
            case "@r" -> online.isEmpty() ? online : List.of(online.get(RANDOM.nextInt(online.size())));
            case "@p" -> online.stream().min(Comparator.comparingDouble(p -> distanceSq(p, self))).stream().toList();
            default -> online.stream().filter(p -> p.method_5477().getString().equals(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No se ha encontrado ningún jugador: " + selector);
        return found;
    }

    /** From the source's player, or from the world's origin for the console. */
    private static double distanceSq(class_1657 player, class_1657 from) {
        double dx = player.method_23317() - (from == null ? 0 : from.method_23317());
        double dy = player.method_23318() - (from == null ? 0 : from.method_23318());
        double dz = player.method_23321() - (from == null ? 0 : from.method_23321());
        return dx * dx + dy * dy + dz * dz;
    }
}
