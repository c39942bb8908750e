package com.alvalix.smart.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalix.smart.activity.adddevice.ApConfigFailedTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The application keeps the process context for the helpers and knows whether the app is in the
 * foreground (alarm pushes raise their dialog only then).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AlvaLixApplication.class)
public class AlvaLixApplicationTest {

    @Test
    public void foregroundFollowsStartedScreens() {
        assertSame(AlvaLixApplication.getInstance().getApplicationContext(), AlvaLixApplication.getAppContext());
        assertFalse(AlvaLixApplication.getIsOnForeground());

        Intent intent = new Intent().putExtra(ApConfigFailedTipsActivity.REASON, ApConfigFailedTipsActivity.BIND_FAIL);
        ActivityController<ApConfigFailedTipsActivity> screen =
                Robolectric.buildActivity(ApConfigFailedTipsActivity.class, intent).setup();
        assertTrue(AlvaLixApplication.getIsOnForeground());

        // Opening the next screen starts it before the first one stops.
        ActivityController<ApConfigFailedTipsActivity> next =
                Robolectric.buildActivity(ApConfigFailedTipsActivity.class, intent).setup();
        screen.pause().stop();
        assertTrue(AlvaLixApplication.getIsOnForeground());

        next.pause().stop();
        assertFalse(AlvaLixApplication.getIsOnForeground());
    }
}
