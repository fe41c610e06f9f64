package com.midabex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.midabex.config.SkipMode;
import com.midabex.config.SleepConfig;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * /sleep 指令：调整睡眠比例、加速方式与加速倍速。
 */
public final class SleepCommands {

    private SleepCommands() {
    }

    /**
     * Builds the whole /sleep tree; every subcommand inherits the permission check set on the root
     * literal.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Bare /sleep and /sleep help both print the same help text; each subcommand without an
        // argument only shows its current value.
        dispatcher.register(
                class_2170.method_9247("sleep")
                        .requires(src -> src.method_9259(3))
                        .executes(SleepCommands::help)

                        // ---------- ratio：睡眠比例 ----------
                        .then(class_2170.method_9247("ratio")
                                .executes(ctx -> showRatio(ctx))
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(10, 100))
                                        .executes(ctx -> setRatio(ctx, IntegerArgumentType.getInteger(ctx, "value")))))

                        // ---------- mode：跳过方式（原版/加速） ----------
                        .then(class_2170.method_9247("mode")
                                .executes(ctx -> showMode(ctx))
                                .then(class_2170.method_9244("value", StringArgumentType.word())
                                        .suggests(SleepCommands::suggestMode)
                                        .executes(ctx -> setMode(ctx, StringArgumentType.getString(ctx, "value")))))

                        // ---------- speed：加速倍速 ----------
                        .then(class_2170.method_9247("speed")
                                .executes(ctx -> showSpeed(ctx))
                                .then(class_2170.method_9244("multiplier", IntegerArgumentType.integer(1, 100000))
                                        .executes(ctx -> setSpeed(ctx, IntegerArgumentType.getInteger(ctx, "multiplier")))))

                        // ---------- status：查看当前设置 ----------
                        .then(class_2170.method_9247("status")
                                .executes(SleepCommands::status))

                        // ---------- help ----------
                        .then(class_2170.method_9247("help")
                                .executes(SleepCommands::help))
        );
    }

    // ---------------- mode 补全 ----------------
    private static CompletableFuture<Suggestions> suggestMode(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        // Suggestions are only hints; any word is accepted here and checked in setMode, so new
        // modes must be added both here and in SkipMode.
        builder.suggest("instant", class_2561.method_43470("原版：达到比例直接跳到早晨"));
        builder.suggest("accelerate", class_2561.method_43470("加速：达到比例后时间快进到早晨"));
        return builder.buildFuture();
    }

    /**
     * 把存档里的 SkipMode 转成给人看的中文标签。
     */
    private static String modeLabel(SkipMode mode) {
        // Any mode other than INSTANT is labelled accelerate, so a new enum constant would show up
        // as accelerate until this is changed.
        return mode == SkipMode.INSTANT ? "原版 (instant)" : "加速 (accelerate)";
    }

    // ---------------- 显示当前睡眠比例 ----------------
    private static int showRatio(CommandContext<class_2168> ctx) {
        int pct = SleepConfig.getSleepPercentage();
        // Passing false as the second argument keeps read-only queries from being broadcast to
        // other operators.
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("当前睡觉优化比例为 " + pct + "%（达到该比例即可跳过夜晚）"), false);
        return 1;
    }

    // ---------------- 设置睡眠比例 ----------------
    private static int setRatio(CommandContext<class_2168> ctx, int value) {
        // 必须是 10 的倍数（10-100 内由 brigadier 限制，再校验 10 的倍数）
        if (value % 10 != 0) {
            // Brigadier already limits the value to 10..100, so only the multiple-of-ten rule is
            // checked here; for example 35 is rejected and 40 is accepted.
            ctx.getSource().method_9213(class_2561.method_43470("错误：比例必须是 10 的倍数（10/20/30/…/100）。"));
            // Returning 0 marks the command as failed, and the config is left unchanged.
            return 0;
        }
        // setPercentage clamps again and saves to disk immediately.
        SleepConfig.setPercentage(value);
        // Passing true broadcasts the change to other operators, unlike the read-only views.
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("已将睡觉优化比例调整为 " + value + "%"), true);
        return 1;
    }

    // ---------------- 显示当前跳过方式 ----------------
    private static int showMode(CommandContext<class_2168> ctx) {
        SkipMode mode = SleepConfig.getSkipMode();
        ctx.getSource().method_9226(() ->
                class_2561.method_43470(
                        "当前夜晚跳过模式为 " + modeLabel(mode)
                                + "\n可设为：instant（原版）/ accelerate（加速）"), false);
        return 1;
    }

    // ---------------- 设置跳过方式 ----------------
    private static int setMode(CommandContext<class_2168> ctx, String value) {
        // Matching ignores case, so "Instant" and "ACCELERATE" are both accepted.
        SkipMode mode = SkipMode.byName(value);
        if (mode == null) {
            ctx.getSource().method_9213(class_2561.method_43470("错误：无效的方式 \"" + value + "\"，可用：instant 或 accelerate"));
            return 0;
        }
        SleepConfig.setMode(mode);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("已将夜晚跳过模式设为 " + modeLabel(mode)), true);
        return 1;
    }

    // ---------------- 显示当前加速倍速 ----------------
    private static int showSpeed(CommandContext<class_2168> ctx) {
        int speed = SleepConfig.getAccelerateSpeed();
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("当前加速倍速为 " + speed + "（数值越大，加速到早晨越快）"), false);
        return 1;
    }

    // ---------------- 设置加速倍速 ----------------
    private static int setSpeed(CommandContext<class_2168> ctx, int value) {
        // Brigadier limits the value to 1..100000; setSpeed still raises anything below 1 up to 1.
        SleepConfig.setSpeed(value);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("已将加速倍速设为 " + value), true);
        return 1;
    }

    // ---------------- status ----------------
    private static int status(CommandContext<class_2168> ctx) {
        int pct = SleepConfig.getSleepPercentage();
        SkipMode mode = SleepConfig.getSkipMode();
        int speed = SleepConfig.getAccelerateSpeed();
        // The speed is only listed when it actually has an effect, which is in accelerate mode.
        String extra = (mode == SkipMode.ACCELERATE) ? ("\n加速倍速： " + speed) : "";
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("服务器睡觉设置 ->\n睡觉比例： " + pct + "%\n跳过方式： " + modeLabel(mode) + extra), false);
        return 1;
    }

    // ---------------- help ----------------
    private static int help(CommandContext<class_2168> ctx) {
        ctx.getSource().method_9226(() ->
                class_2561.method_43470(
                        "/sleep ratio [10~100的倍数] 查看/设置睡觉比例\n" +
                        "/sleep mode [instant|accelerate] 查看/设置跳过方式（原版/加速）\n" +
                        "/sleep speed [倍速] 查看/设置加速倍速\n" +
                        "/sleep status 查看当前设置\n" +
                        "/sleep help 显示帮助"), false);
        return 1;
    }
}
