// Stand-in for Minecraft's SharedSuggestionProvider: suggests what matches the typed text.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82957_(Stream<ResourceLocation> ids, SuggestionsBuilder builder) {
        return m_82970_(ids.map(ResourceLocation::toString).toList(), builder);
    }

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder) {
        String typed = builder.getRemaining();
        for (String value : values) {
            // The whole id, or its path without the namespace
            if (value.startsWith(typed) || value.substring(value.indexOf(':') + 1).startsWith(typed))
                builder.suggest(value);
        }
        return builder.buildFuture();
    }
}
