package com.midabex.config;

/**
 * 夜晚跳过方式：
 * <ul>
 *   <li>{@link #INSTANT}：达到比例后直接跳到早晨（原版行为）。</li>
 *   <li>{@link #ACCELERATE}：达到比例后，以自定义倍速把时间加速到早晨。</li>
 * </ul>
 */
public enum SkipMode {
    INSTANT,
    ACCELERATE;

    /**
     * Returns null for unknown or null input instead of throwing; callers must handle null.
     */
    public static SkipMode byName(String name) {
        for (SkipMode m : values()) {
            if (m.name().equalsIgnoreCase(name)) return m;
        }
        return null;
    }
}
