package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier: a node that matches one fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    /**
     * Unlike Brigadier's, no getLiteral() exposes this field.
     */
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected boolean accept(StringReader reader, CommandContext<S> context) {
        return reader.readWord().equals(literal);
    }
}
