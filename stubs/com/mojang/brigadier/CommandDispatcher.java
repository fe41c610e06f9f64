/*
 * Runs and completes lines by walking the tree one space-separated word at a time.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

/** Stand-in for Brigadier's dispatcher: keeps the command tree, runs typed lines and completes them. */
public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a typed line without its slash, such as {@code sleep ratio 40}, and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandContext<S> ctx = new CommandContext<>(source);
        ArgumentBuilder<S> node = walk(words, words.length, ctx);
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.command.run(ctx);
    }

    /** Completes the last word of a partial line, such as {@code sleep mode }; nothing if the words before it fail. */
    public Suggestions complete(String partial, S source) throws CommandSyntaxException {
        String[] words = partial.split(" ", -1);
        String last = words[words.length - 1];
        CommandContext<S> ctx = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        ArgumentBuilder<S> node;
        try {
            node = walk(words, words.length - 1, ctx);
        } catch (CommandSyntaxException e) {
            return new Suggestions(Map.of());
        }
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null && child.name.startsWith(last)) builder.suggest(child.name, null);
            if (child.type != null && child.suggestions != null) {
                return child.suggestions.getSuggestions(ctx, builder).join();
            }
        }
        return builder.buildFuture().join();
    }

    private ArgumentBuilder<S> walk(String[] words, int count, CommandContext<S> ctx) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        for (int i = 0; i < count; i++) {
            node = child(node, words[i], ctx);
        }
        return node;
    }

    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, CommandContext<S> ctx)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(ctx.getSource())) continue;
            if (child.type == null && child.name.equals(word)) return child;
            if (child.type != null) {
                // Unlike Brigadier, which tries every argument sibling and keeps the best parse,
                // here the first argument node whose requirement passes is taken, and a failed
                // parse throws at once.
                ctx.putArgument(child.name, child.type.parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
