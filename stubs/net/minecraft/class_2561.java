package net.minecraft;

import com.mojang.brigadier.Message;

/** Stand-in for Minecraft's chat text: a literal string. */
public final class class_2561 implements Message {

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    /** A literal text. */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    @Override
    public String getString() {
        return text;
    }
}
