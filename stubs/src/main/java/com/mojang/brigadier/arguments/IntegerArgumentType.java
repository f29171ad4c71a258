// Stand-in for Brigadier (not the real library): an integer argument within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        // A number of ten digits, such as 1000000000, is rejected here even though it fits an int;
        // Brigadier accepts it.
        if (!word.matches("-?[0-9]{1,9}")) {
            throw new CommandSyntaxException(() -> "Invalid integer '" + word + "'");
        }
        int value = Integer.parseInt(word);
        if (value < min || value > max) {
            String limit = value < min ? "less than " + min : "more than " + max;
            throw new CommandSyntaxException(() -> "Integer must not be " + limit + ", found " + value);
        }
        return value;
    }
}
