// Stand-in for Brigadier (not the real library): a node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** An argument node; a literal (LiteralCommandNode) has a null type. Command and suggestions may be null. */
public class CommandNode<S> {
    public final String name;
    public final Predicate<S> requirement;
    public final Command<S> command;
    public final ArgumentType<?> type;
    public final SuggestionProvider<S> suggestions;
    public final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, Predicate<S> requirement, Command<S> command, ArgumentType<?> type,
                       SuggestionProvider<S> suggestions) {
        this.name = name;
        this.requirement = requirement;
        this.command = command;
        this.type = type;
        this.suggestions = suggestions;
    }
}
