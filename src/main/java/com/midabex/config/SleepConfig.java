package com.midabex.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 服务器端睡觉优化配置。
 * <ul>
 *   <li>{@code sleepPercentage}：达到该睡觉比例即可跳过（默认 50）。</li>
 *   <li>{@code skipMode}：跳过方式 INSTANT（原版）/ ACCELERATE（加速）。</li>
 *   <li>{@code accelerateSpeed}：加速倍速，每 tick 推进的游戏刻数（加速模式生效）。</li>
 * </ul>
 * 持久化到 {@code config/midabex-server.properties}。
 */
public final class SleepConfig {

    private static final String FILE_NAME = "midabex-server.properties";

    private static int sleepPercentage = 50;
    private static SkipMode skipMode = SkipMode.INSTANT;
    private static int accelerateSpeed = 5;

    private SleepConfig() {}

    /**
     * A missing file, an unreadable file or a non-numeric value leaves the remaining fields at
     * their current defaults; the file is then rewritten either way.
     */
    public static void load() {
        try {
            Path p = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
            if (Files.exists(p)) {
                Properties props = new Properties();
                try (InputStream in = Files.newInputStream(p)) {
                    props.load(in);
                }
                // Out-of-range percentages are clamped to 10..100, but a value that is not a
                // multiple of ten, such as 35, is kept.
                sleepPercentage = clampPercentage(Integer.parseInt(props.getProperty("sleepPercentage", "50")));
                // An unknown mode name falls back to INSTANT instead of failing the load.
                SkipMode m = SkipMode.byName(props.getProperty("skipMode", "INSTANT"));
                skipMode = (m == null) ? SkipMode.INSTANT : m;
                // If parsing fails here, the earlier fields are already assigned, so the file may
                // be partly applied.
                accelerateSpeed = Math.max(1, Integer.parseInt(props.getProperty("accelerateSpeed", "5")));
            }
        } catch (IOException | NumberFormatException ignored) {
            // 读取失败使用默认值
        }
        // Writing the file back adds any missing keys and normalises clamped values.
        save(); // 同步一次（补全缺失字段）
    }

    /**
     * Overwrites the whole file; write errors are silently ignored, so the in-memory values stay
     * active.
     */
    public static void save() {
        try {
            Path dir = FabricLoader.getInstance().getConfigDir();
            Files.createDirectories(dir);
            Properties props = new Properties();
            props.setProperty("sleepPercentage", String.valueOf(sleepPercentage));
            props.setProperty("skipMode", skipMode.name());
            props.setProperty("accelerateSpeed", String.valueOf(accelerateSpeed));
            try (OutputStream out = Files.newOutputStream(dir.resolve(FILE_NAME))) {
                props.store(out, "XiaoZhi ServerSleep server config");
            }
        } catch (IOException ignored) {
        }
    }

    private static int clampPercentage(int value) {
        // For example, 5 becomes 10 and 150 becomes 100.
        return Math.max(10, Math.min(100, value));
    }

    // ---------------- Getter ----------------

    public static int getSleepPercentage() { return sleepPercentage; }
    public static SkipMode getSkipMode() { return skipMode; }
    public static int getAccelerateSpeed() { return accelerateSpeed; }

    // ---------------- Setter（立即保存） ----------------

    public static void setPercentage(int value) {
        sleepPercentage = clampPercentage(value);
        save();
    }

    public static void setMode(SkipMode mode) {
        skipMode = mode;
        save();
    }

    public static void setSpeed(int value) {
        accelerateSpeed = Math.max(1, value);
        save();
    }
}
