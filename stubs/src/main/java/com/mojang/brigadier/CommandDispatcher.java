// Stand-in for Brigadier's CommandDispatcher: runs a typed line through the registered command tree.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +"))
            node = node.child(word, context);
        return node.run(context);
    }

    // What may follow the input's last, partly typed word
    public List<String> suggest(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        List<String> suggestions = new ArrayList<>();
        try {
            ArgumentBuilder<S> node = root;
            for (int i = 0; i < words.length - 1; i++)
                node = node.child(words[i], context);
            node.suggest(words[words.length - 1], context, suggestions);
        } catch (CommandSyntaxException e) {
            // Nothing valid to suggest after a word that does not parse
        }
        return suggestions;
    }
}
