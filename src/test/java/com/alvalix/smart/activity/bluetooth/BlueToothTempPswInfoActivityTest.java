/*
 * Robolectric tests of the Bluetooth temporary-password details page, the mini-program key page,
 * deleting a password from both a StandInLock and the cloud, and the entry chooser's routing. The
 * details tests build their beans by hand and open the pages through Robolectric.buildActivity.
 * The delete test starts its own CloudTestSession, binds a lock through LockHome, creates the
 * password in the cloud and places it on the lock before opening the page. The database is reset
 * after every test because the class holds no session rule.
 */
package com.alvalix.smart.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/**
 * The temporary password details show the password the list handed over, decrypted and hidden
 * until asked for, its start time above its end time; deleted there, it leaves the lock and the cloud; the entry chooser sends each kind of authorization to its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothTempPswInfoActivityTest {

    /**
     * The delete test writes devices and passwords into the database through a session it starts
     * and stops itself, so each test clears it to keep the tests independent.
     */
    @After
    public void tearDown() throws Exception {
        CloudTestSession.resetDatabase();
    }

    @Test
    public void showsTheHandedPasswordOnlyWhenAsked() throws Exception {
        BlueToothTempPsw psw = new BlueToothTempPsw();
        psw.setDesLockId("d7");
        psw.setDesTempId("t1");
        psw.setKeyName("Cleaner");
        psw.setStartTime("2026-12-16 10:00");
        psw.setTemporaryMode(0);
        // The page receives the key in storage form: DES-encrypted with DESTool, then Base64
        // without line breaks. To show "1234 5678" it must undo both layers and split the eight
        // digits into two groups of four.
        psw.setTempKey(Base64.encodeToString(DESTool.encrypt("12345678".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));

        BlueToothTempPswInfoActivity activity = Robolectric.buildActivity(BlueToothTempPswInfoActivity.class,
                new Intent().putExtra("blueToothTempPsw", psw)).setup().get();
        TextView shown = activity.findViewById(R.id.tempPsw_tv);
        assertEquals("Cleaner", ((TextView) activity.findViewById(R.id.tempPswName_tv)).getText().toString());
        // the name in the row that renames it, first; the password, start above end, the uses allowed, then the buttons
        assertEquals(activity.findViewById(R.id.tempPswName_ll), activity.findViewById(R.id.tempPswName_tv).getParent());
        // The rows are checked pairwise: each must start lower on the screen than the one before
        // it.
        int[] rows = {R.id.tempPswName_ll, R.id.tempPsw_tv, R.id.tempPswStartTime_ci, R.id.tempPswEndTime_ci, R.id.tempPswValidTimes_ci, R.id.delete_btn};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(activity.findViewById(rows[i - 1]).getTop() < activity.findViewById(rows[i]).getTop());
        }
        // The password is masked on open, so the plain grouped form must not be shown yet.
        assertNotEquals("1234 5678", shown.getText().toString());

        // Each tap toggles visibility: the first tap reveals "1234 5678", and the second masks it
        // again.
        activity.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertEquals("1234 5678", shown.getText().toString());
        activity.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertNotEquals("1234 5678", shown.getText().toString());
    }

    /** A business lock's mini-program key page lists its name, phone, then its start time above its end time */
    @Test
    public void miniProgramKeyPageListsStartAboveEnd() {
        WeChatTempAuth key = new WeChatTempAuth();
        key.setKeyName("Guest");
        WechatTempPswInfoActivity page = Robolectric.buildActivity(WechatTempPswInfoActivity.class,
                new Intent().putExtra("weChatTempAuth", key)).setup().get();
        assertTrue("start above end", page.findViewById(R.id.startTime_ci).getTop() < page.findViewById(R.id.endTime_ci).getTop());
        assertTrue("phone under the name, above the times", page.findViewById(R.id.phone_ci).getTop() < page.findViewById(R.id.startTime_ci).getTop());
        // The ids are passed to the shared row check from AddWeChatTemAuthActivityTest in the
        // order the page lays them out.
        AddWeChatTemAuthActivityTest.assertRows(page, R.id.remark_ll, R.id.remark_tv, R.id.creator_ll, R.id.userPhone_ci,
                R.id.creator_ll, R.id.nickname_ci, R.id.creator_ll, R.id.userPhoto_iv);
    }

    @Test
    public void deletedPasswordLeavesTheLockAndTheCloud() throws Exception {
        // The session is started by hand, not as a rule, and is stopped in finally so its server
        // does not outlive this test even when an assertion fails.
        CloudTestSession session = new CloudTestSession().start();
        try {
            LockHome home = new LockHome(session);
            // The lock is set and typed as a Bluetooth lock before start and addLock, since adding
            // binds whatever lock LockHome holds.
            home.lock = new StandInLock(LockHome.ADDRESS);
            home.lock.setDeviceType(LockType.BLUE_TOOTH_LOCK.value());
            home.start("13800000613");
            home.addLock();
            String desLockId = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getDesLockId();
            // The cloud creates the password and returns it sealed, which is DES-decrypted below
            // with ServerInfoDao.DESKeyStr into the plain secret.
            String sealed = ((AppBluetoothDoorLockTemporaryPasswordEvent) CloudTestSession.await(l -> AlvalixApi
                    .appBluetoothDoorLockTemporaryPassword(desLockId, "2026-12-16 10:00", 2, 1, "Cleaner", l))).getPassword();
            // Placing the password on the lock as key slot 9 (keyType 2) gives the deletion
            // something to remove. The emptiness check afterwards proves the page reached the
            // lock.
            StandInLock.Key held = new StandInLock.Key();
            held.keyType = 2;
            held.secret = new String(DESTool.decrypt(sealed, ServerInfoDao.DESKeyStr));
            home.lock.getKeys().put(9, held);
            // This list request comes before the DAO query below, which takes its first stored
            // password for the page's extra.
            CloudTestSession.await(l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l));

            BlueToothTempPswInfoActivity page = (BlueToothTempPswInfoActivity) CloudTestSession.launch(new Intent(session.app,
                    BlueToothTempPswInfoActivity.class).putExtra("blueToothTempPsw", BlueToothTempPswDao.selBlueToothTempPswsByDesLockId(desLockId).get(0)));
            page.findViewById(R.id.delete_btn).performClick();
            // The delete button only asks first; pressing the dialog's right button confirms the
            // deletion.
            CloudTestSession.pressDialog(page, null, R.id.right_btn);
            CloudTestSession.idleUntil(page::isFinishing);
            assertTrue("lock keeps no password", home.lock.getKeys().isEmpty());
            assertTrue("cloud keeps none", ((AppBluetoothDoorLockTemporaryPasswordListEvent) CloudTestSession.await(
                    l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l))).getBlueToothTempPsws().isEmpty());
        } finally {
            session.stop();
        }
    }

    @Test
    public void entryChooserRoutesEachKind() {
        // A plain lock's chooser forwards desLockId unchanged and labels the kind through
        // authType: "auth_psw" for a password and "auth_wechat" for a mini-program key.
        AuthTempPswEntryActivity normal = Robolectric.buildActivity(AuthTempPswEntryActivity.class,
                new Intent().putExtra("desLockId", "d7")).setup().get();
        normal.findViewById(R.id.authPsw_ll).performClick();
        Intent next = shadowOf(normal).getNextStartedActivity();
        assertEquals(AuthTempPswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("auth_psw", next.getStringExtra("authType"));
        assertEquals("d7", next.getStringExtra("desLockId"));
        normal.findViewById(R.id.authWechat_ll).performClick();
        assertEquals("auth_wechat", shadowOf(normal).getNextStartedActivity().getStringExtra("authType"));

        // With isBusinessLock set, the mini-program entry goes to BusinessAuthWechatActivity
        // instead of AuthTempPswActivity.
        AuthTempPswEntryActivity business = Robolectric.buildActivity(AuthTempPswEntryActivity.class,
                new Intent().putExtra("desLockId", "d7").putExtra("isBusinessLock", true)).setup().get();
        business.findViewById(R.id.authWechat_ll).performClick();
        Intent wechat = shadowOf(business).getNextStartedActivity();
        assertEquals(BusinessAuthWechatActivity.class.getName(), wechat.getComponent().getClassName());
        BusinessAuthWechatActivity form = Robolectric.buildActivity(BusinessAuthWechatActivity.class, wechat).setup().get();
        AddWeChatTemAuthActivityTest.assertRows(form, R.id.phone_ll, R.id.phone_et);
        // the bar's right action, which sends the form, reads Save
        assertEquals(form.getString(R.string.save), ((TextView) form.findViewById(R.id.right_tv)).getText().toString());
        // No stored lock: the one-time password screen has no lock id to work with.
        business.findViewById(R.id.authOneTimePsw_ll).performClick();
        // A null next intent means the tap started nothing at all.
        assertTrue(shadowOf(business).getNextStartedActivity() == null);
    }
}
