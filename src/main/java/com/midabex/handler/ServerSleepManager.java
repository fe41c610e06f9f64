package com.midabex.handler;

import com.midabex.config.SkipMode;
import com.midabex.config.SleepConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 服务器端睡觉优化：每个维度每 tick 计算一次。
 * <ul>
 *   <li>达到睡觉比例后，按配置的 {@link SkipMode} 跳过夜晚：
 *     {@code INSTANT} 直接跳到早晨；{@code ACCELERATE} 以 {@code accelerateSpeed} 每 tick
 *     快进到早晨（早晨前任意醒来人数掉到达标线以下则取消加速）。</li>
 *   <li>需要睡觉的玩家数 = ceil(非观察者在线数 * 比例 / 100)，至少为 1。</li>
 * </ul>
 */
public final class ServerSleepManager {

    /**
     * Length of one game day in ticks; morning falls on a multiple of this value.
     */
    private static final long DAY = 24000L;

    /** 维度 -> 加速状态，仅 ACCELERATE 模式下使用。 */
    private static final Map<class_3218, AccelState> ACCEL = new ConcurrentHashMap<>();

    private ServerSleepManager() {}

    /**
     * Runs every tick for each dimension; the config is read on each call, so changes apply from
     * the next tick.
     */
    public static void tick(class_3218 level) {
        int percentage = SleepConfig.getSleepPercentage();
        SkipMode mode = SleepConfig.getSkipMode();
        int speed = SleepConfig.getAccelerateSpeed();

        int total = 0;
        int sleeping = 0;
        for (class_1657 p : level.method_18456()) {
            // Spectators count neither toward the total nor toward the sleepers.
            if (p.method_7325()) continue;
            total++;
            if (p.method_7276()) sleeping++;
        }

        AccelState state = ACCEL.get(level);
        if (state != null) {
            // 仍在加速中：若睡觉人数跌破要求，取消加速并恢复正常流逝
            if (sleeping < state.required) {
                ACCEL.remove(level);
                return;
            }
            long now = level.method_8532();
            long remaining = state.target - now;
            // The target was already passed, for example if time was set externally; snap back to
            // the target and finish.
            if (remaining <= 0L) {
                level.method_29199(state.target);
                ACCEL.remove(level);
                wakeAll(level);
                return;
            }
            // Never overshoots the target; for example, with speed 5 and 3 ticks remaining, time
            // goes straight to the target.
            long next = Math.min(state.target, now + speed);
            level.method_29199(next);
            if (next >= state.target) {
                ACCEL.remove(level);
                wakeAll(level);
            }
            return;
        }

        // An empty or spectator-only dimension never skips the night.
        if (total <= 0) return;

        // Example: 3 players at 50% gives ceil(1.5) = 2 required sleepers.
        int required = Math.max(1, (int) Math.ceil(total * percentage / 100.0));
        if (sleeping < required) return;

        // Targets the next multiple of 24000, so day time keeps growing across days.
        long target = nextMorning(level.method_8532());
        if (mode == SkipMode.INSTANT) {
            level.method_29199(target);
            wakeAll(level);
        } else {
            ACCEL.put(level, new AccelState(target, required));
        }
    }

    /** 把当前时间推到下一个早晨（整 24000 刻）所在的位置。 */
    private static long nextMorning(long dayTime) {
        // Exactly at a day boundary, the current time is returned unchanged, so no full day is
        // skipped.
        if (dayTime % DAY == 0L) return dayTime; // 已经是早晨
        return ((dayTime / DAY) + 1L) * DAY;
    }

    private static void wakeAll(class_3218 level) {
        for (class_1657 p : level.method_18456()) {
            // Only server players who are currently sleeping are woken.
            if (p instanceof class_3222 sp && sp.method_6113()) {
                sp.method_7358(false, false);
            }
        }
    }

    /** 加速状态：目标时间 + 维持加速所需的最低睡觉人数。 */
    private static final class AccelState {
        final long target;
        final int required;

        AccelState(long target, int required) {
            this.target = target;
            this.required = required;
        }
    }
}
