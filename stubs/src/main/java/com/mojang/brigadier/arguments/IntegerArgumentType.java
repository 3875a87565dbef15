package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's integer argument.
 */
public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return ArgumentType.number(Integer::valueOf, min, max, "entero");
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
