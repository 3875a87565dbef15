package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Brigadier: a node of the command tree, with its children, its command and the
 * requirement a source must meet for the node to exist.
 */
public abstract class ArgumentBuilder<S, B extends ArgumentBuilder<S, B>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    @FunctionalInterface
    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    /** Literals are kept ahead of arguments, so a literal that equals the word is taken first. */
    @SuppressWarnings("unchecked")
    public B then(ArgumentBuilder<S, ?> child) {
        children.add(child instanceof LiteralArgumentBuilder ? 0 : children.size(), child);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B executes(Command<S> command) {
        this.command = command;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (B) this;
    }

    public Command<S> command() {
        return command;
    }

    /** Reads this node's word at the reader's cursor; false leaves the cursor where it was. */
    protected abstract boolean accept(StringReader reader, CommandContext<S> context) throws CommandSyntaxException;

    public ArgumentBuilder<S, ?> child(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        int start = reader.cursor;
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            try {
                if (child.accept(reader, context)) return child;
            } catch (CommandSyntaxException e) {
                error = e;
            }
            reader.cursor = start;
        }
        throw error != null ? error : new CommandSyntaxException("Comando desconocido o incorrecto: «" + reader.readRemaining() + "»");
    }
}
