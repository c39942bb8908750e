package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A card key for each of two users, from the home menu's card entry, written to the lock and the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HXJKeyCtrlActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000043");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void addsACardKeyForEachChosenUser() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        home.addUser(3, "Guest");
        Activity lockHome = home.openHome();
        for (int row = 0; row < 2; row++) {
            Intent intent = home.menu(lockHome, 4, HXJKeyCtrlActivity.class.getName());
            assertEquals(4, intent.getIntExtra("keyType", 0));
            HXJKeyCtrlActivity ctrl = (HXJKeyCtrlActivity) CloudTestSession.launch(intent);

            // the user list opens at once; the chosen user comes back to the key screen
            Intent pick = session.nextStarted(LockUserListActivity.class.getName());
            assertNotNull("user list opened", pick);
            Activity users = CloudTestSession.launch(pick);
            RecyclerView list = users.findViewById(R.id.rv);
            CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
            CloudTestSession.row(list, row).performClick();
            CloudTestSession.idleUntil(users::isFinishing);
            shadowOf(ctrl).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

            CloudTestSession.idleUntil(ctrl::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(ctrl).getResultCode());
        }
        // a card each, though the lock is sent no secret for a card
        assertEquals(java.util.Arrays.asList(2, 3), home.lock.getKeys().values().stream().filter(k -> k.keyType == 4)
                .map(k -> k.keyGroupId).sorted().collect(java.util.stream.Collectors.toList()));
    }

    /** the key screen made anew from its saved state (as after a configuration change) still adds the key */
    @Test
    public void addsACardKeyAfterTheScreenIsRecreated() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        Intent intent = home.menu(home.openHome(), 4, HXJKeyCtrlActivity.class.getName());
        ActivityController<HXJKeyCtrlActivity> controller = Robolectric.buildActivity(HXJKeyCtrlActivity.class, intent).setup();
        controller.recreate();
        HXJKeyCtrlActivity ctrl = controller.get();

        // the user list the screen made anew opened
        Intent pick = null;
        for (Intent started; (started = session.nextStarted(LockUserListActivity.class.getName())) != null; ) {
            pick = started;
        }
        assertNotNull("user list opened", pick);
        Activity users = CloudTestSession.launch(pick);
        RecyclerView list = users.findViewById(R.id.rv);
        CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        CloudTestSession.row(list, 0).performClick();
        CloudTestSession.idleUntil(users::isFinishing);
        shadowOf(ctrl).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        CloudTestSession.idleUntil(ctrl::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ctrl).getResultCode());
    }
}
