package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 41: a user of the lock frozen and then deleted from the user's page, over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class KeyGroupAdminDetailActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000041");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void freezesThenDeletesAUser() throws Exception {
        home.addUser(2, "Tenant");
        Activity detail = home.openUser();
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.enable_user_rl) != null);

        detail.findViewById(R.id.enable_user_rl).performClick();
        choose(0);
        String done = detail.getString(R.string.operation_success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertFalse(home.lock.getKeys().values().iterator().next().enabled);

        RecyclerView keys = detail.findViewById(R.id.user_detial_rv);
        CloudTestSession.row(keys, keys.getAdapter().getItemCount() - 1).findViewById(R.id.user_detail_del).performClick();
        choose(0);
        CloudTestSession.idleUntil(detail::isFinishing);
        assertTrue(home.lock.getKeys().isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** taps an entry of the choice dialog shown last */
    private static void choose(int position) {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        CloudTestSession.row(items, position).performClick();
    }
}
