// Stand-in for Brigadier's argument builders: a literal or argument node of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/**
 * This class serves as both builder and tree node. Brigadier instead builds separate CommandNode
 * objects from its builders.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;
    private SuggestionProvider<S> suggestions;
    private Predicate<S> requirement = source -> true;

    // A literal when type is null
    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // A source that fails it neither sees nor runs this node
    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    // The child that takes this word: its literal, else an argument that parses it
    public ArgumentBuilder<S> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command: " + word);
        List<ArgumentBuilder<S>> candidates = visible(context);
        for (ArgumentBuilder<S> child : candidates) {
            if (child.type == null && child.name.equals(word))
                return child;
        }
        for (ArgumentBuilder<S> child : candidates) {
            if (child.type == null)
                continue;
            try {
                context.put(child.name, child.type.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure;
    }

    public int run(CommandContext<S> context) throws CommandSyntaxException {
        if (command == null)
            throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(context);
    }

    public void suggest(String typed, CommandContext<S> context, List<String> out) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : visible(context)) {
            // Literal matching here is case-sensitive. Brigadier lowercases both sides when
            // suggesting literals.
            if (child.type == null && child.name.startsWith(typed))
                out.add(child.name);
            else if (child.suggestions != null)
                out.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(typed)).join().getList());
        }
    }

    private List<ArgumentBuilder<S>> visible(CommandContext<S> context) {
        return children.stream().filter(child -> child.requirement.test(context.getSource())).toList();
    }
}
