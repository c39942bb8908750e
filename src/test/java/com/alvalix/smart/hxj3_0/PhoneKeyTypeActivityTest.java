/*
 * Opens a lock's phone-key kinds screen from its home menu and checks that the app-key entry is
 * shown and starts HXJKeyCtrlActivity for that lock with key type 128. setUp starts the session
 * before LockHome starts and adds a lock, and the test then compares the started intent's lockId
 * with home.lockId.
 */
package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-key kinds of an HXJ01 lock from the home menu; the admin's app key leads to the key screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneKeyTypeActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000051");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void appKeyOpensTheKeyScreenForAnAppKey() throws Exception {
        // menu(...) takes entry 6 of the home menu and returns the intent it expects for
        // PhoneKeyTypeActivity; launch builds the screen from that intent.
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 6, PhoneKeyTypeActivity.class.getName()));
        assertEquals(View.VISIBLE, kinds.findViewById(R.id.add_app_key).getVisibility());
        kinds.findViewById(R.id.add_app_key).performClick();
        Intent key = session.nextStarted(HXJKeyCtrlActivity.class.getName());
        assertNotNull("key screen", key);
        // getIntExtra falls back to 0, so a missing extra fails here instead of passing.
        assertEquals(128, key.getIntExtra("keyType", 0));
        assertEquals(home.lockId, key.getLongExtra("lockId", 0));
    }
}
