// Stand-in for Minecraft (not the real game): a player argument (@a, @p, @s or a name).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9308() {
        return new class_2186(false);
    }

    public static class_2186 method_9305() {
        return new class_2186(true);
    }

    @Override
    public Selector parse(String word) throws CommandSyntaxException {
        if (single && word.equals("@a")) {
            throw new CommandSyntaxException(() -> "Only one player is allowed, but the provided selector allows more than one");
        }
        // Only a bare @a, @p, @s or name is read here, whereas Minecraft also parses options in
        // brackets.
        if (word.startsWith("@") && !List.of("@a", "@p", "@s").contains(word)) {
            throw new CommandSyntaxException(() -> "Unknown selector type '" + word + "'");
        }
        return new Selector(word);
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        List<class_3222> players = source.server().method_3760().method_14571();
        String word = context.getArgument(name, Selector.class).word();
        List<class_3222> found = switch (word) {
            case "@a" -> List.copyOf(players);
            case "@s" -> source.player() == null ? List.of() : List.of(source.player());
            // For @p, this returns the running player, or the first listed player when there is
            // none, whereas Minecraft picks the player nearest the source's position.
            case "@p" -> source.player() != null ? List.of(source.player()) : players.stream().limit(1).toList();
            default -> players.stream().filter(p -> p.body.name.equals(word)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException(() -> "No player was found");
        }
        return found;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return method_9312(context, name).iterator().next();
    }

    public record Selector(String word) {
    }
}
