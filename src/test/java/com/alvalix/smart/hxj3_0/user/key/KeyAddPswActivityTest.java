package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/** A password key for a user of the lock, from the home menu's password entry. */
@RunWith(RobolectricTestRunner.class)
public class KeyAddPswActivityTest {

    /**
     * JUnit makes a fresh instance for each test, so the session and home are never shared between
     * tests.
     */
    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        // The session has to be started before the home can sign in through it.
        home.start("13800000044");
    }

    @After
    public void tearDown() throws InterruptedException {
        // Stopping in the @After method means the session is stopped even when the test fails.
        session.stop();
    }

    @Test
    public void addsAPasswordKeyToTheLockForTheChosenUser() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 2, AddPwdKeyAndSelTypeActivity.class.getName()));
        kinds.findViewById(R.id.add_user_pwd_key).performClick();
        KeyAddPswActivity add = (KeyAddPswActivity) CloudTestSession.launch(session.nextStarted(KeyAddPswActivity.class.getName()));

        // with no user given, the user list opens at once
        Intent pick = session.nextStarted(LockUserListActivity.class.getName());
        assertNotNull("user list opened", pick);
        // The picked user is the one added above as group 2, the group the key must end up under.
        LockHome.pickUser(add, pick, 1, 0);

        ((EditText) add.findViewById(R.id.password_et)).setText("135790");
        ((com.alvalix.smart.view.CommonItemWithEdit) add.findViewById(R.id.remark_ce)).setRightText("Cleaner");
        add.findViewById(R.id.ble_send_btn).performClick();
        // The send runs asynchronously; the screen finishing marks its end.
        CloudTestSession.idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The key is found by its secret, and is null if the lock never got it, so the next
        // assertion reports that case.
        StandInLock.Key key = home.lock.getKeys().values().stream().filter(k -> "135790".equals(k.secret)).findFirst().orElse(null);
        assertNotNull("password in the lock", key);
        assertEquals(2, key.keyGroupId);
        // named in the cloud as the note says
        com.talrilia.smart.event.AppDoorLockKeyListEvent keys = (com.talrilia.smart.event.AppDoorLockKeyListEvent)
                CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appDoorLockKeyList(home.lockId, l));
        // The note entered in the remark field must come back from the cloud as the key's name.
        assertTrue(keys.getServerDoorLockKeys().stream().anyMatch(k -> "Cleaner".equals(k.getDoorLockKey().getKeyName())));
    }
}
