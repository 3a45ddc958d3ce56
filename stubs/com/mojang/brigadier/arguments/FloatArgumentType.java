// Stand-in for Brigadier's float argument with a range; plain decimal numbers only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min;
    private final float max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String text) throws CommandSyntaxException {
        if (!text.matches("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)")) {
            throw new CommandSyntaxException("Expected float, found '" + text + "'");
        }
        float value = Float.parseFloat(text);
        // Brigadier reports this as two separate messages, one for below the minimum and one for
        // above the maximum, instead of one range message.
        if (value < min || value > max) {
            throw new CommandSyntaxException("Float must be from " + min + " to " + max + ", found " + value);
        }
        return value;
    }
}
