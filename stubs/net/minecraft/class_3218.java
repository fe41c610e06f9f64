package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's server world: a time of day and a list of players. */
public class class_3218 {

    private final List<class_3222> players = new ArrayList<>();
    private long timeOfDay;

    /** The players in this world; the list can be changed. */
    public List<class_3222> method_18456() {
        return players;
    }

    /** The time of day. */
    public long method_8532() {
        return timeOfDay;
    }

    /** Sets the time of day. */
    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
