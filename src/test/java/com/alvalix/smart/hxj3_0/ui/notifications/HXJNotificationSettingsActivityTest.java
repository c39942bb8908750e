package com.alvalix.smart.hxj3_0.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.view.JQCommonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The notification settings of the "me" tab: the channels the app made at its start show as on,
 * a channel the user turns off in the system settings shows as off when the screen comes back,
 * and a row leads to that channel's system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HXJNotificationSettingsActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // the user allowed the app's notifications
        shadowOf(session.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    private static String state(HXJNotificationSettingsActivity screen, int row) {
        return ((JQCommonItem) screen.findViewById(row)).getRightTextView().getText().toString();
    }

    @Test
    public void channelsShowTheirStateAndLeadToTheSystemSettings() {
        ActivityController<HXJNotificationSettingsActivity> controller =
                Robolectric.buildActivity(HXJNotificationSettingsActivity.class).setup();
        HXJNotificationSettingsActivity screen = controller.get();
        // the main switch first, then the channels it shows: doorbell, alarm, other
        int[] rows = {R.id.ci_main_switch, R.id.ci_callbell, R.id.ci_alarm, R.id.ci_other};
        for (int i = 1; i < rows.length; i++) assertTrue(screen.findViewById(rows[i - 1]).getTop() < screen.findViewById(rows[i]).getTop());
        String on = screen.getString(R.string.notification_enable);
        assertEquals(on, state(screen, R.id.ci_main_switch));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ci_alarm).getVisibility());
        assertEquals(on, state(screen, R.id.ci_alarm));
        assertEquals(on, state(screen, R.id.ci_callbell));
        // the app's own rings are set, so no warning
        assertEquals(View.GONE, screen.findViewById(R.id.tips).getVisibility());

        // the user turns the alarm channel off in the system settings and comes back
        controller.pause().stop();
        NotificationManager manager = session.app.getSystemService(NotificationManager.class);
        NotificationChannel alarm = manager.getNotificationChannel("high_custom_2");
        alarm.setImportance(NotificationManager.IMPORTANCE_NONE);
        manager.createNotificationChannel(alarm);
        controller.restart().start().resume();
        assertEquals(screen.getString(R.string.notification_disable), state(screen, R.id.ci_alarm));

        screen.findViewById(R.id.ci_callbell).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("high_custom_1", settings.getStringExtra("android.provider.extra.CHANNEL_ID"));
    }
}
