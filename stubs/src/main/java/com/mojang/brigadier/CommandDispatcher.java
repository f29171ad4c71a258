// Stand-in for Brigadier (not the real library): holds the command tree, runs and completes commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = (LiteralCommandNode<S>) command.build();
        // Registering a second literal with the same name adds another child here; Brigadier
        // merges it into the first, while this walk only ever reaches the first.
        root.children.add(node);
        return node;
    }

    /** The input has no leading slash; words are split on single spaces. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(words, words.length, source, arguments);
        if (node.command == null) {
            throw unknown();
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last, partly typed word. */
    public List<String> suggest(String input, S source) {
        // Brigadier has no such method; it completes from a parse result into a future of
        // Suggestions, while this returns plain strings.
        String[] words = input.split(" ", -1);
        String partial = words[words.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        List<String> result = new ArrayList<>();
        try {
            for (CommandNode<S> child : usable(walk(words, words.length - 1, source, arguments), source)) {
                if (child.type == null && child.name.startsWith(partial)) {
                    result.add(child.name);
                } else if (child.suggestions != null) {
                    CommandContext<S> context = new CommandContext<>(source, arguments);
                    result.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(partial)).join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return result;
    }

    /** Follows the first count words: a literal of that name, else the first argument that parses. */
    private CommandNode<S> walk(String[] words, int count, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int i = 0; i < count; i++) {
            String word = words[i];
            List<CommandNode<S>> children = usable(node, source);
            node = children.stream().filter(c -> c.type == null && c.name.equals(word)).findFirst().orElse(null);
            CommandSyntaxException failure = null;
            for (CommandNode<S> child : children) {
                if (node == null && child.type != null) {
                    try {
                        arguments.put(child.name, child.type.parse(word));
                        node = child;
                    } catch (CommandSyntaxException e) {
                        failure = failure == null ? e : failure;
                    }
                }
            }
            if (node == null) {
                throw failure != null ? failure : unknown();
            }
        }
        return node;
    }

    private List<CommandNode<S>> usable(CommandNode<S> node, S source) {
        return node.children.stream().filter(child -> child.requirement.test(source)).toList();
    }

    private static CommandSyntaxException unknown() {
        return new CommandSyntaxException(() -> "Unknown or incomplete command");
    }
}
