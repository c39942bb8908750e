/*
 * Checks push registration at app start and how a custom push is shown while the app is in the
 * background. After the session starts, the cached push channel id must equal the push service's
 * device id. The two custom notification channels must carry the app's raw ring sounds. A
 * broadcast shaped like a push-service message, with JSON content holding msg and sound fields,
 * must be posted as a notification on the high_system channel with the given title and the msg
 * text. The custom-sound player must also exist afterwards.
 */
package com.alvalix.smart.ali_emas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alvalix.smart.CloudTestSession;
import com.talrilia.smart.sharedpreference.HXChannelIdCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Push set-up at the app's start (the push stand-in registers this installation) and a custom
 * push message arriving while the app is in the background: it is shown on the device channel,
 * and the doorbell channel carries the app's own ring.
 */
@RunWith(RobolectricTestRunner.class)
public class HXJALiEMASMessageReceiverTest {

    /**
     * Not a rule in this class: setUp starts the session and tearDown stops it around each test.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // the app's raw sounds, as the media player finds them
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void backgroundPushIsShownWithTheLockSounds() throws Exception {
        // The channel id is cached some time after start, so the looper is idled until it appears
        // before comparing it with the device id.
        CloudTestSession.idleUntil(() -> HXChannelIdCache.getAliChannelId() != null);
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), HXChannelIdCache.getAliChannelId());

        NotificationManager manager = session.app.getSystemService(NotificationManager.class);
        NotificationChannel doorbell = manager.getNotificationChannel("high_custom_1");
        assertNotNull(doorbell);
        // The sound's string is used as the assert message, so a failure shows which URI the
        // channel actually carries.
        assertTrue(String.valueOf(doorbell.getSound()), doorbell.getSound().toString().endsWith("/raw/long_callbell"));
        assertTrue(manager.getNotificationChannel("high_custom_2").getSound().toString().endsWith("/raw/long_doorlockalarm"));

        // setPackage addresses the broadcast to the app's own package only. The type extra marks
        // it as a message, and the content extra is JSON.
        Intent push = new Intent(MessageReceiver.ACTION_PUSH).setPackage(session.app.getPackageName())
                .putExtra("type", "message").putExtra("title", "Front door")
                .putExtra("content", "{\"msg\":\"Someone rang the bell\",\"sound\":\"CallBell_01\"}");
        session.app.sendBroadcast(push);
        // The test waits for a notification posted under this id before reading its channel and
        // extras.
        CloudTestSession.idleUntil(() -> shadowOf(manager).getNotification(979797) != null);
        Notification shown = shadowOf(manager).getNotification(979797);
        assertNotNull("notification shown", shown);
        assertEquals("high_system", shown.getChannelId());
        assertEquals("Front door", shown.extras.getString(Notification.EXTRA_TITLE));
        // EXTRA_TEXT must hold the msg field parsed out of the JSON content, not the raw content
        // string.
        assertEquals("Someone rang the bell", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content names a sound, so the custom-sound singleton must have created its player
        // once the push is handled.
        assertNotNull("bell rings", HXJNotificationCustomSound.getInstance().player);
    }
}
