package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Stand-in for Brigadier's suggestions builder: collects completions for one word. */
public class SuggestionsBuilder {

    /**
     * Keeps the order of suggest calls, whereas Brigadier sorts built suggestions
     * case-insensitively.
     */
    private final Map<String, Message> tooltips = new LinkedHashMap<>();

    public SuggestionsBuilder suggest(String text, Message tooltip) {
        tooltips.put(text, tooltip);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(tooltips));
    }
}
