package com.alvalix.smart.hxj3_0.user.key.addface;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The face key screen opens from key control for the chosen user and sets up its camera. */
@RunWith(RobolectricTestRunner.class)
public class AddFaceKeyActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000045");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void faceScreenOpensForTheChosenUser() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        // the home menu's face entry (menu 36, a lock with face keys) opens key control for type 64
        DoorLockInfo lock = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId);
        Activity ctrl = CloudTestSession.launch(new Intent(session.app, HXJKeyCtrlActivity.class).putExtra("keyType", 64)
                .putExtra("lockId", home.lockId).putExtra("doorlockinfo", lock).putExtra("nextIndex", 0));
        Intent pick = session.assertStarted(LockUserListActivity.class.getName());
        Activity users = CloudTestSession.launch(pick);
        RecyclerView list = users.findViewById(R.id.rv);
        CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        CloudTestSession.row(list, 0).performClick();
        CloudTestSession.idleUntil(users::isFinishing);
        shadowOf(ctrl).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        Activity face = CloudTestSession.launch(session.assertStarted(AddFaceKeyActivity.class.getName()));
        CloudTestSession.idleUntil(() -> false);
        assertFalse(face.isFinishing());
    }
}
