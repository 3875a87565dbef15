package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier: a node that parses a value with its argument type and keeps it in the
 * context under its name.
 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected boolean accept(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        T value = type.parse(reader);
        if (!reader.atWordEnd()) return false;
        context.put(name, value);
        return true;
    }
}
