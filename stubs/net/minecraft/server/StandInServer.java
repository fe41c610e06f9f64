/*
 * Starts the mod named in fabric.mod.json and fires command registration on one dispatcher with a
 * level 4 console source. It then reads console lines until standard input ends. Each tick adds
 * one to the time before firing the end-of-tick event, and syntax and argument errors are printed
 * without stopping the loop.
 */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Stand-in for a Fabric server, the host's part only: loads the mod named in fabric.mod.json, keeps
 * one world and reads console lines from standard input: {@code /command}, {@code join NAME
 * [spectator]}, {@code bed NAME}, {@code wake NAME}, {@code tick N} and {@code tab PARTIAL}.
 */
public final class StandInServer {

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        String modJson;
        try (InputStream in = StandInServer.class.getResourceAsStream("/fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first class in the main entrypoint list is run; Fabric Loader runs every main
        // entrypoint.
        Matcher entrypoint = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!entrypoint.find()) throw new IllegalStateException("fabric.mod.json names no main entrypoint");
        ((ModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitialize();

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        class_2168 console = new class_2168(4);
        class_3218 world = new class_3218();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), console);
                } else if (words[0].equals("join")) {
                    world.method_18456().add(new class_3222(words[1], words.length > 2 && words[2].equals("spectator")));
                } else if (words[0].equals("bed")) {
                    player(world, words[1]).sleeping = true;
                } else if (words[0].equals("wake")) {
                    player(world, words[1]).method_7358(false, false);
                } else if (words[0].equals("tick")) {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        world.method_29199(world.method_8532() + 1);
                        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
                    }
                    StringBuilder asleep = new StringBuilder();
                    for (class_3222 p : world.method_18456()) {
                        if (p.method_6113()) asleep.append(' ').append(p.name);
                    }
                    System.out.println("time " + world.method_8532() + ", asleep:" + asleep);
                } else if (words[0].equals("tab")) {
                    dispatcher.complete(line.substring(line.indexOf("tab ") + 4).replaceFirst("^/", ""), console)
                            .tooltips().forEach((text, tip) ->
                                    System.out.println(text + (tip == null ? "" : "  " + tip.getString())));
                }
            } catch (CommandSyntaxException | IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static class_1657 player(class_3218 world, String name) {
        for (class_3222 p : world.method_18456()) {
            if (p.name.equals(name)) return p;
        }
        throw new IllegalArgumentException("No player " + name);
    }
}
