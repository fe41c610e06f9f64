package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft's command source: a permission level; prints and keeps its feedback and errors. */
public class class_2168 {

    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    private final int level;

    public class_2168(int level) {
        this.level = level;
    }

    /** Whether the source has at least this permission level. */
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** Sends feedback; a real server also shows it to other operators when broadcast is true. */
    public void method_9226(Supplier<class_2561> text, boolean broadcast) {
        String line = text.get().getString();
        feedback.add(line);
        System.out.println(line);
    }

    /** Sends an error. */
    public void method_9213(class_2561 text) {
        errors.add(text.getString());
        System.out.println(text.getString());
    }
}
