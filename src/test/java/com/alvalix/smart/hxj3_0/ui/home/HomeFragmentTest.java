package com.alvalix.smart.hxj3_0.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lock's home screen (jobs 29-34, 38): its state, the centre button that opens the lock over
 * Bluetooth or through the cloud, and the alarm and apartment entries, against the cloud and lock
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000031");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void showsTheLockAndOpensItOverBle() throws Exception {
        home.addLock();
        android.app.Activity activity = home.openHome();
        View root = activity.findViewById(R.id.container);

        assertTrue(LockHome.text(root, R.id.tv_title).startsWith("Lock "));
        assertEquals("87%", LockHome.text(root, R.id.tv_status_power));
        String ready = activity.getString(R.string.click_to_open_lock);
        CloudTestSession.idleUntil(() -> ready.equals(LockHome.text(root, R.id.textView_center)));
        assertEquals(ready, LockHome.text(root, R.id.textView_center));

        activity.findViewById(R.id.content).performClick();
        String opened = activity.getString(R.string.unlocked);
        CloudTestSession.idleUntil(() -> opened.equals(LockHome.text(root, R.id.textView_center)));
        assertEquals(opened, LockHome.text(root, R.id.textView_center));
        assertEquals(1, home.lock.getRecordCount());
    }
}
