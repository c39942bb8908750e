package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding an NB-IoT lock by bind code against the cloud stand-in: the code the server gives is
 * shown, the lock registers with it, and the pushes lead to the success screen; a bind left with
 * back is cancelled, so the code no longer lets a lock in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNBLockActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.registerAndLogin("13800000201", "secret201");
    }

    /** the bind code AddNBLockActivity shows, without its spaces */
    private static String shownCode(AddNBLockActivity add) throws InterruptedException {
        TextView code = add.findViewById(R.id.code_tv);
        CloudTestSession.idleUntil(() -> code.getText().toString().matches("\\d{5} \\d{5} \\d{5}"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.finish_btn).getVisibility());
        String shown = code.getText().toString();
        assertTrue(shown, shown.matches("\\d{5} \\d{5} \\d{5}"));
        return shown.replace(" ", "");
    }

    @Test
    public void lockRegisteringWithTheCodeIsAdded() throws Exception {
        AddNBLockActivity add = Robolectric.buildActivity(AddNBLockActivity.class).setup().get();
        String code = shownCode(add);
        assertEquals("the link that goes back", add.getString(R.string.back), ((TextView) add.findViewById(R.id.preview_tv)).getText().toString());

        add.findViewById(R.id.finish_btn).performClick();
        Intent bind = session.nextStarted(BindNBLockActivity.class.getName());
        assertEquals(code, bind.getStringExtra("code"));
        CloudTestSession.launch(bind);

        assertTrue(session.server.nbLockJoins(code, "nb:00:00:00:00:01"));
        Intent success = session.assertStarted(AddNBLockSuccessActivity.class.getName());
        DoorLockInfo lock = (DoorLockInfo) success.getSerializableExtra("doorLockInfo");
        assertEquals("nb:00:00:00:00:01", lock.getLockMac());
        assertNotNull("stored by the push", DoorLockInfoDao.selDoorLockInfoBylockId(lock.getLockId()));

        // the success screen names the lock and goes on to the main screen
        AddNBLockSuccessActivity named = (AddNBLockSuccessActivity) CloudTestSession.launch(success);
        ((TextView) named.findViewById(R.id.deviceName_et)).setText("Garden gate");
        named.findViewById(R.id.finish_btn).performClick();
        session.assertStarted("com.alvalix.smart.hxj3_0.MainActivity");
        CloudTestSession.await(l -> AlvalixApi.appSynDoorLockInfo(lock.getLockId(), l));
        assertEquals("Garden gate", DoorLockInfoDao.selDoorLockInfoBylockId(lock.getLockId()).getLockName());
        // its home captions the state of its NB-IoT link, not of a Wi-Fi one
        LockHome home = new LockHome(session);
        home.lockId = lock.getLockId();
        assertEquals(named.getString(R.string.offline), LockHome.text(home.openHome().findViewById(R.id.container), R.id.tv_connection));
    }

    @Test
    public void backCancelsTheBind() throws Exception {
        AddNBLockActivity add = Robolectric.buildActivity(AddNBLockActivity.class).setup().get();
        String code = shownCode(add);
        add.findViewById(R.id.finish_btn).performClick();
        BindNBLockActivity bind = (BindNBLockActivity) CloudTestSession.launch(session.nextStarted(BindNBLockActivity.class.getName()));

        bind.onBackPressed();
        // the cancel goes out without a listener; a later call on the same connection is answered after it
        CloudTestSession.await(l -> AlvalixApi.appGetBindCode(l));
        assertFalse("a cancelled code lets no lock in", session.server.nbLockJoins(code, "nb:00:00:00:00:02"));
    }
}
