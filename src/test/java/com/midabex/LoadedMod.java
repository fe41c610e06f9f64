package com.midabex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;

/** Loads the mod once per test run, as the server does, and runs its commands and world ticks. */
final class LoadedMod {

    static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();

    static {
        // Static init runs once, so the mod's listeners are registered once however many tests use
        // this class.
        new ServerSleepMod().onInitialize();
        // Must follow onInitialize, which registers the command listener that this call fires.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    private LoadedMod() {
    }

    /** Runs a line as an operator of level 3 and returns the source with its feedback and errors. */
    static class_2168 run(String line) throws CommandSyntaxException {
        class_2168 source = new class_2168(3);
        DISPATCHER.execute(line, source);
        return source;
    }

    /** Fires the end of a world tick, as the server does after each tick. */
    static void tick(class_3218 world) {
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }
}
