package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's string arguments.
 */
public final class StringArgumentType {
    /** One unquoted word, or a "quoted" text. */
    public static ArgumentType<String> string() {
        return StringReader::readString;
    }

    public static ArgumentType<String> word() {
        return StringReader::readWord;
    }

    /** The rest of the line. */
    public static ArgumentType<String> greedyString() {
        return StringReader::readRemaining;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
