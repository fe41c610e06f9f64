package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's syntax error: a typed command that cannot be parsed or run. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
