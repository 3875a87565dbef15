package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier: a cursor over the typed line that the argument types read from.
 */
public class StringReader {
    private final String input;
    public int cursor;

    public StringReader(String input) {
        this.input = input;
    }

    public boolean canRead() {
        return cursor < input.length();
    }

    public boolean atWordEnd() {
        return !canRead() || input.charAt(cursor) == ' ';
    }

    public String readWord() {
        int start = cursor;
        while (!atWordEnd()) cursor++;
        return input.substring(start, cursor);
    }

    /** A "quoted" text with \" and \\ escapes, or else one unquoted word. */
    public String readString() throws CommandSyntaxException {
        if (input.charAt(cursor) != '"') return readWord();
        StringBuilder text = new StringBuilder();
        for (cursor++; canRead(); cursor++) {
            char c = input.charAt(cursor);
            if (c == '"') { cursor++; return text.toString(); }
            if (c == '\\' && ++cursor < input.length()) c = input.charAt(cursor);
            text.append(c);
        }
        throw new CommandSyntaxException("Comillas sin cerrar en: " + input);
    }

    public String readRemaining() {
        String rest = input.substring(cursor);
        cursor = input.length();
        return rest;
    }
}
