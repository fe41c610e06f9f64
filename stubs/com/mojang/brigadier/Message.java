package com.mojang.brigadier;

/** Stand-in for Brigadier's message: a text shown to the user, such as a suggestion's tooltip. */
public interface Message {

    String getString();
}
