// Stand-in for Brigadier's literal node builder: matches its word exactly.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    /**
     * In Brigadier the built node does the matching; this builder matches by itself.
     */
    @Override
    public int match(String rest, Map<String, Object> parsed) {
        return firstWord(rest).equals(literal) ? literal.length() : 0;
    }
}
