package net.minecraft;

/** Stand-in for Minecraft's player: a name, a spectator flag and a sleeping flag. */
public abstract class class_1657 {

    public final String name;
    public final boolean spectator;
    public boolean sleeping;

    protected class_1657(String name, boolean spectator) {
        this.name = name;
        this.spectator = spectator;
    }

    /** Whether the player is a spectator. */
    public boolean method_7325() {
        return spectator;
    }

    /** Whether the player has slept long enough to skip the night; here, whether they sleep. */
    public boolean method_7276() {
        // True at once; Minecraft first waits out a sleep timer.
        return sleeping;
    }

    /** Whether the player sleeps. */
    public boolean method_6113() {
        return sleeping;
    }

    /** Wakes the player up. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        sleeping = false;
    }
}
