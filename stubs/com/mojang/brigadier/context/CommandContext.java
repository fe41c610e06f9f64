package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's command context: the source and the arguments parsed so far. */
public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public Object getArgument(String name) {
        // An unknown name gives null; Brigadier throws.
        return arguments.get(name);
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }
}
