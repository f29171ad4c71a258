// Stand-in for Brigadier (not the real library): a decimal number argument within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record DoubleArgumentType(double min, double max) implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String word) throws CommandSyntaxException {
        // This rejects a trailing dot such as "1.", which Brigadier accepts because it reads
        // digits, dots and minus signs and then parses them.
        if (!word.matches("-?[0-9]*\\.?[0-9]+")) {
            throw new CommandSyntaxException(() -> "Invalid double '" + word + "'");
        }
        double value = Double.parseDouble(word);
        if (value < min || value > max) {
            String limit = value < min ? "less than " + min : "more than " + max;
            throw new CommandSyntaxException(() -> "Double must not be " + limit + ", found " + value);
        }
        return value;
    }
}
