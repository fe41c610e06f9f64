/*
 * Each test gets a fresh world with three awake non-spectators and sets the config through
 * SleepConfig's static state. It then puts players to bed by their flag and fires end-of-tick
 * events, and checks the time of day and who still sleeps.
 */
package com.midabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.midabex.config.SkipMode;
import com.midabex.config.SleepConfig;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Fires the world tick listener that onInitialize registered, with the config set through SleepConfig. */
class ServerSleepManagerTest {

    /**
     * Field initializers run in order, so world exists before join adds a, b and c to its player
     * list.
     */
    private final class_3218 world = new class_3218();
    private final class_3222 a = join("a", false);
    private final class_3222 b = join("b", false);
    private final class_3222 c = join("c", false);

    private class_3222 join(String name, boolean spectator) {
        class_3222 player = new class_3222(name, spectator);
        world.method_18456().add(player);
        return player;
    }

    @Test
    void instantSkipsOnceEnoughNonSpectatorsSleep() {
        SleepConfig.setPercentage(50);
        SleepConfig.setMode(SkipMode.INSTANT);
        // Sleeping spectators must not count: with 50% of the three others needed, a alone (one of
        // three) keeps 13000, while a with b (two of three) skips to morning.
        class_3222 s1 = join("s1", true);
        class_3222 s2 = join("s2", true);
        s1.sleeping = true;
        s2.sleeping = true;
        world.method_29199(13000);
        a.sleeping = true;
        LoadedMod.tick(world);
        assertEquals(13000, world.method_8532());

        b.sleeping = true;
        LoadedMod.tick(world);
        assertEquals(24000, world.method_8532());
        assertFalse(a.method_6113() || b.method_6113());
    }

    @Test
    void accelerateMovesBySpeedUpToMorningAndStopsWhenSleepersWake() {
        SleepConfig.setPercentage(50);
        SleepConfig.setMode(SkipMode.ACCELERATE);
        SleepConfig.setSpeed(1000);
        world.method_29199(21500);
        a.sleeping = true;
        b.sleeping = true;
        // The assertions expect the first tick to leave 21500 as it is and the second to add the
        // speed, giving 22500. Two more ticks would reach 24500 but stop at morning, 24000.
        LoadedMod.tick(world);
        LoadedMod.tick(world);
        assertEquals(22500, world.method_8532());
        LoadedMod.tick(world);
        LoadedMod.tick(world);
        assertEquals(24000, world.method_8532());
        assertFalse(a.method_6113() || b.method_6113());

        world.method_29199(37000);
        a.sleeping = true;
        b.sleeping = true;
        LoadedMod.tick(world);
        LoadedMod.tick(world);
        assertEquals(38000, world.method_8532());
        // b waking leaves one sleeper of three, below 50%, so the later ticks keep 38000.
        b.method_7358(false, false);
        LoadedMod.tick(world);
        LoadedMod.tick(world);
        assertEquals(38000, world.method_8532());
    }
}
