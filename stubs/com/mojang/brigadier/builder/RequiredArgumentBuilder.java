// Stand-in for Brigadier's argument node builder: parses one word, or the rest for a greedy type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public int match(String rest, Map<String, Object> parsed) throws CommandSyntaxException {
        // Non-greedy types get the whole first word, whereas Brigadier's readers stop at the first
        // character they cannot use.
        String text = type.isGreedy() ? rest : firstWord(rest);
        parsed.put(name, type.parse(text));
        return text.length();
    }
}
