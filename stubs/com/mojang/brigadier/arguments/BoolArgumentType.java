// Stand-in for Brigadier's bool argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    private BoolArgumentType() {
    }

    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String text) throws CommandSyntaxException {
        if (!text.equals("true") && !text.equals("false")) {
            throw new CommandSyntaxException("Expected true or false, found '" + text + "'");
        }
        return text.equals("true");
    }
}
