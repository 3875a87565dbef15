package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier: a typed command that cannot be parsed or run, with a readable message.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
