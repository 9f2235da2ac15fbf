/*
 * Drops repeated clicks on the same key within one second, using a static map from key to last
 * accepted click time.
 */
package com.lanrilor.parent.util.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止重复点击
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static final Map<Object, Long> lastClicks = new HashMap<>();

    /**
     * 同一个对象（如控件 id）在 1 秒内再次点击时返回 true，调用方应丢弃这次点击
     */
    public static boolean check(Object o) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot cause false rejections.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(o);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        // Only accepted clicks update the time. Taps at 0, 600 and 1100 ms accept the first and
        // third.
        lastClicks.put(o, now);
        return false;
    }
}
