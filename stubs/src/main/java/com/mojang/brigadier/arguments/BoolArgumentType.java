/*
 * Only bare words; Brigadier also accepts a quoted "true" or "false".
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's boolean argument: true or false.
 */
public final class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return reader -> {
            String word = reader.readWord();
            if (!word.equals("true") && !word.equals("false"))
                throw new CommandSyntaxException("Se esperaba true o false: " + word);
            return word.equals("true");
        };
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }
}
