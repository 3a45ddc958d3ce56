// Stand-in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Walks the registered trees word by word and runs the command of the node where the input ends.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        String rest = input;
        while (!rest.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            int used = 0;
            CommandSyntaxException error = null;
            // Children are tried in the order they were registered, and the first that takes input
            // wins, with no requirement checks. Brigadier instead tries a matching literal before
            // any argument nodes.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                try {
                    used = child.match(rest, arguments);
                } catch (CommandSyntaxException e) {
                    error = e;
                    continue;
                }
                if (used > 0) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw error != null ? error
                        : new CommandSyntaxException("Unknown or incomplete command at '" + rest + "': " + input);
            }
            node = next;
            // One space separates the words.
            rest = rest.substring(Math.min(rest.length(), used + 1));
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
