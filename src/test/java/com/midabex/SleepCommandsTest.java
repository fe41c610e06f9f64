/*
 * Drives the sleep commands through LoadedMod's dispatcher with a level 3 source. It checks the
 * feedback and error lines that source collected, the values SleepConfig then reports, and the
 * properties file in the config folder. SleepConfig and that file keep their state between tests,
 * so a test that reads a value sets it first.
 */
package com.midabex;

import static com.midabex.LoadedMod.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midabex.config.SkipMode;
import com.midabex.config.SleepConfig;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;

class SleepCommandsTest {

    /**
     * This is the file each setting command is expected to rewrite and SleepConfig.load reads;
     * saved parses it fresh each time, so it sees what was last written.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("midabex-server.properties");

    private static Properties saved() throws Exception {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(FILE)) {
            props.load(in);
        }
        return props;
    }

    @Test
    void bareSleepAndHelpPrintTheHelp() throws Exception {
        // Each run call makes its own source, so its feedback list holds only that line's output;
        // help must be exactly one line, the same for both forms.
        String help = run("sleep").feedback.get(0);
        assertTrue(help.contains("/sleep ratio") && help.contains("/sleep status"));
        assertEquals(List.of(help), run("sleep help").feedback);
    }

    @Test
    void ratioIsShownSetAndSavedOnlyInStepsOfTen() throws Exception {
        run("sleep ratio 40");
        assertEquals("40", saved().getProperty("sleepPercentage"));
        assertTrue(run("sleep ratio").feedback.get(0).contains("40%"));

        // 35 gets past parsing but is not a multiple of ten, so the command refuses it with one
        // error and no feedback, and 40 stays in place; 5 must instead throw a syntax error.
        class_2168 refused = run("sleep ratio 35");
        assertEquals(1, refused.errors.size());
        assertTrue(refused.feedback.isEmpty());
        assertEquals(40, SleepConfig.getSleepPercentage());

        assertThrows(CommandSyntaxException.class, () -> run("sleep ratio 5"));
    }

    @Test
    void modeIgnoresCaseRefusesUnknownNamesAndSuggestsBoth() throws Exception {
        // Upper case is accepted, while an unknown name gives one error and leaves ACCELERATE set.
        run("sleep mode ACCELERATE");
        assertEquals(SkipMode.ACCELERATE, SleepConfig.getSkipMode());

        assertEquals(1, run("sleep mode fast").errors.size());
        assertEquals(SkipMode.ACCELERATE, SleepConfig.getSkipMode());

        // The trailing space makes the last word empty, so every suggestion for the mode argument
        // is listed; the key list is compared in order, so instant must come first.
        var tooltips = LoadedMod.DISPATCHER.complete("sleep mode ", new class_2168(3)).tooltips();
        assertEquals(List.of("instant", "accelerate"), List.copyOf(tooltips.keySet()));
        assertTrue(tooltips.get("instant").getString().contains("早晨"));
    }

    @Test
    void speedIsSet() throws Exception {
        run("sleep speed 20");
        assertEquals(20, SleepConfig.getAccelerateSpeed());
    }

    @Test
    void statusListsTheSpeedOnlyInAccelerateMode() throws Exception {
        // Only the first feedback line is checked, and it must mention the speed in ACCELERATE
        // mode alone.
        SleepConfig.setMode(SkipMode.INSTANT);
        assertFalse(run("sleep status").feedback.get(0).contains("加速倍速"));
        SleepConfig.setMode(SkipMode.ACCELERATE);
        assertTrue(run("sleep status").feedback.get(0).contains("加速倍速"));
    }

    @Test
    void sourcesBelowLevelThreeCannotRunSleep() {
        // A level 2 source must be refused by the dispatcher with a syntax error rather than reach
        // the command and add an error line.
        assertThrows(CommandSyntaxException.class, () -> LoadedMod.DISPATCHER.execute("sleep", new class_2168(2)));
    }

    @Test
    void loadClampsTheFileAndWritesEveryKeyBack() throws Exception {
        // Every value is out of range or unknown: load must clamp 150 to 100, fall back to INSTANT
        // for fast and raise 0 to 1, then write all three keys back to the file.
        Files.writeString(FILE, "sleepPercentage=150\nskipMode=fast\naccelerateSpeed=0\n");
        SleepConfig.load();
        assertEquals(100, SleepConfig.getSleepPercentage());
        assertEquals(SkipMode.INSTANT, SleepConfig.getSkipMode());
        assertEquals(1, SleepConfig.getAccelerateSpeed());

        Properties props = saved();
        assertEquals(List.of("100", "INSTANT", "1"), List.of(props.getProperty("sleepPercentage"),
                props.getProperty("skipMode"), props.getProperty("accelerateSpeed")));
    }
}
