// Stand-in for Brigadier's integer argument with a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String text) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected integer, found '" + text + "'");
        }
        // Brigadier words this as "must not be less than" or "must not be more than" the bound,
        // instead of giving the range.
        if (value < min || value > max) {
            throw new CommandSyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
        }
        return value;
    }
}
