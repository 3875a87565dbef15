package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's float argument.
 */
public final class FloatArgumentType {
    public static ArgumentType<Float> floatArg(float min, float max) {
        return ArgumentType.number(Float::valueOf, min, max, "decimal");
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }
}
