package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's command dispatcher: a small working replacement that parses a typed
 * line against the registered trees and runs the command it reaches.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Words are split at single spaces; at each node the first child that takes the next word
     * (literals before arguments) is followed, and the node reached at the end of the line runs.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            // An accepted node always ends at the end of the line or at the space before the next word.
            if (node != root) reader.cursor++;
            node = node.child(reader, context);
        }
        if (node.command() == null) throw new CommandSyntaxException("Comando incompleto: " + input);
        return node.command().run(context);
    }
}
