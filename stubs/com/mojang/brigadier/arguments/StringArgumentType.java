package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's string argument: a single word. */
public final class StringArgumentType implements ArgumentType<String> {

    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> ctx, String name) {
        return (String) ctx.getArgument(name);
    }

    @Override
    public String parse(String word) {
        // Any text passes here; Brigadier's word() accepts only letters, digits and the characters
        // _ - . +.
        return word;
    }
}
