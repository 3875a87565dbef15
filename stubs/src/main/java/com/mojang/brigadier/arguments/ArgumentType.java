/*
 * Numbers here must fill a whole word; Brigadier reads only number characters.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

/**
 * Stand-in for Brigadier: reads one argument's value from the typed line.
 */
@FunctionalInterface
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;

    /** A number in one word, within min..max. */
    static <N extends Comparable<N>> ArgumentType<N> number(Function<String, N> parser, N min, N max, String kind) {
        return reader -> {
            String word = reader.readWord();
            N value;
            try {
                value = parser.apply(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Se esperaba un " + kind + ": " + word);
            }
            if (value.compareTo(min) < 0 || value.compareTo(max) > 0)
                throw new CommandSyntaxException("El " + kind + " debe estar entre " + min + " y " + max + ", se encontró " + word);
            return value;
        };
    }
}
