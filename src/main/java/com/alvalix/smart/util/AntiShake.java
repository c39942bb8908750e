/*
 * Guards buttons against repeated taps: check(key) answers true (drop the tap) when the same key
 * was let through less than the interval ago, and false otherwise, in which case the time of this
 * tap is recorded for that key. Keys are compared with equals, so a view id or a view both work.
 */
package com.alvalix.smart.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class AntiShake {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    public static final long DEFAULT_INTERVAL = 1000;

    private final long interval;
    private final Map<Object, Long> lastTimes = new HashMap<>();

    public AntiShake() {
        this(DEFAULT_INTERVAL);
    }

    public AntiShake(long interval) {
        this.interval = interval;
    }

    /**
     * @return true 表示点击过快, 应忽略本次点击
     */
    public boolean check(Object key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        lastTimes.put(key, now);
        return false;
    }

    public boolean check() {
        return check("default");
    }
}
