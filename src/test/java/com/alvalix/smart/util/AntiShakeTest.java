package com.alvalix.smart.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Repeated taps on the same button within a second are dropped (sign-up, code and login buttons). */
@RunWith(RobolectricTestRunner.class)
public class AntiShakeTest {

    @Test
    public void secondTapWithinTheWindowIsDroppedPerButton() {
        AntiShake antiShake = new AntiShake();
        assertFalse(antiShake.check(1));
        assertTrue(antiShake.check(1));
        // Another button is guarded on its own.
        assertFalse(antiShake.check(2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AntiShake.DEFAULT_INTERVAL - 1));
        assertTrue(antiShake.check(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AntiShake.DEFAULT_INTERVAL));
        assertFalse(antiShake.check(1));
    }
}
