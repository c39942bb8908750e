package com.alvalix.smart.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.activity.olduser.tempKey.OldTempKeyFragment;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The owner of an old Bluetooth lock makes a temporary password from the home menu's
 * passwords entry; the cloud gives it and the screen shows it, and the listed password's page
 * gives the same password and its end. The temporary-password tab's add entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTempPswActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    /** an old Bluetooth lock added to the account and stored as the device list stores it */
    private DoorLockInfoBase addOldLock(String mac) throws InterruptedException {
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac(mac);
        base.setLockType(LockType.BLUE_TOOTH_LOCK.value());
        base.setLockConfig(1);
        AtomicReference<Integer> added = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                null, null, event -> added.set(event.getResult()));
        CloudTestSession.idleUntil(() -> added.get() != null);
        LockHome.syncDevices();
        home.lockId = DoorLockInfoDao.selDoorLockInfoByLockMac(base.getLockMac()).getLockId();
        return base;
    }

    /** the tabs lie side by side in one row, left to right, of equal widths; gives the first */
    private static View assertTabs(View screen, int... ids) {
        View first = screen.findViewById(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            View tab = screen.findViewById(ids[i]), before = screen.findViewById(ids[i - 1]);
            assertTrue(tab.getResources().getResourceEntryName(ids[i]), tab.getParent() == first.getParent()
                    && tab.getTop() == first.getTop() && tab.getLeft() >= before.getRight() && Math.abs(tab.getWidth() - first.getWidth()) <= 1);
        }
        return first;
    }

    /** The owner's temporary-password tab of the lock's users screen offers adding one */
    @Test
    public void ownerAddsATemporaryPasswordFromTheTab() throws Exception {
        session.registerAndLogin("13800000061", "secret61");
        addOldLock("aa:bb:cc:dd:61:01");
        FragmentActivity users = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 1, OldUserMainActivity.class.getName()));
        ((ViewPager) users.findViewById(R.id.container)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CloudTestSession.shownFragment(users.getSupportFragmentManager(), OldTempKeyFragment.class)
                .getView().findViewById(R.id.add_temp_key).performClick();
        session.assertStarted(AuthTempPswActivity.class.getName());
    }

    /** A mini-program key for an old lock; its popup reads the code, whom and when it is for, then its buttons */
    @Test
    public void oldBleLockGivesAMiniProgramKey() throws Exception {
        session.registerAndLogin("13800000062", "secret62");
        DoorLockInfoBase base = addOldLock("aa:bb:cc:dd:60:02");
        AuthTempPswActivity auth = (AuthTempPswActivity) CloudTestSession.launch(new Intent(session.app, AuthTempPswActivity.class)
                .putExtra("authType", AuthTempPswActivity.AUTH_WECHAT).putExtra("desLockId", DoorLockInfoDao.selDoorLockInfoByLockMac(base.getLockMac()).getDesLockId()));
        ((EditText) auth.findViewById(R.id.phone_et)).setText("13800000063");
        auth.findViewById(R.id.authOnce_tv).performClick();
        // the note field, hinted with its default name, is captioned in its row; the bar's Save sends the form
        View note = ((ViewGroup) auth.findViewById(R.id.remark_et).getParent()).getChildAt(0);
        assertTrue(note instanceof TextView && auth.getString(R.string.remark).contentEquals(((TextView) note).getText()));
        TextView save = auth.findViewById(R.id.right_tv);
        assertEquals(auth.getString(R.string.save), save.getText().toString());
        save.performClick();
        CloudTestSession.idleUntil(() -> shadowOf(session.app).getLatestPopupWindow() != null);
        View popup = shadowOf(session.app).getLatestPopupWindow().getContentView();
        int top = -1;
        for (int id : new int[] {R.id.qr_iv, R.id.authShareWechatTip_tv, R.id.saveToLocal_tv, R.id.shareToWechat_tv, R.id.cancel_tv}) {
            assertTrue(popup.getResources().getResourceEntryName(id), popup.findViewById(id).getTop() > top);
            top = popup.findViewById(id).getTop();
        }
    }

    @Test
    public void oldBleLockGivesATemporaryPassword() throws Exception {
        session.registerAndLogin("13800000060", "secret60");
        DoorLockInfoBase base = addOldLock("aa:bb:cc:dd:60:01");
        Activity lockHome = home.openHome();
        // keys, passwords, adding a key, phone keys, advanced settings, more
        assertEquals(Arrays.asList(1, 2, 3, 6, 7, 8), LockHome.menuTypes(lockHome));

        Activity kinds = CloudTestSession.launch(home.menu(lockHome, 2, AddPwdKeyAndSelTypeActivity.class.getName()));
        kinds.findViewById(R.id.add_dynamic_password).performClick();
        AuthTempPswActivity auth = (AuthTempPswActivity) CloudTestSession.launch(session.assertStarted(AuthTempPswActivity.class.getName()));
        // it opens on a password for a period: the one-time pane shows only once its switch is tapped
        assertEquals(View.GONE, auth.findViewById(R.id.authOnce_ll).getVisibility());
        assertTrue("start above end", auth.findViewById(R.id.startTimeSelect_ll).getTop() < auth.findViewById(R.id.endTimeSelect_ll).getTop());
        AddWeChatTemAuthActivityTest.assertRows(auth, R.id.startTimeSelect_ll, R.id.startTimeSelect_tv, R.id.endTimeSelect_ll,
                R.id.endTimeSelect_tv, R.id.phone_ll, R.id.phone_et, R.id.authPeriod_ll, R.id.startTimeSelect_ll,
                R.id.authPeriod_ll, R.id.endTimeSelect_ll);
        assertTabs(auth.getWindow().getDecorView(), R.id.authOnce_tv, R.id.authPeriod_tv);
        // the five period tabs share one row in the indicator's order; its short bar lies right below them
        View custom = assertTabs(auth.getWindow().getDecorView(), R.id.custom_tv, R.id.oneDay_tv, R.id.oneWeek_tv, R.id.oneMonth_tv, R.id.oneYear_tv);
        View indicate = auth.findViewById(R.id.indicate);
        assertEquals(auth.findViewById(R.id.authPeriod_ll), ((View) custom.getParent()).getParent());
        assertTrue(indicate.getTop() >= custom.getBottom() && indicate.getHeight() > 0 && indicate.getHeight() < custom.getHeight());
        assertTrue(auth.findViewById(R.id.startTimeSelect_ll).getTop() >= indicate.getBottom());
        ((EditText) auth.findViewById(R.id.remark_et)).setText("Cleaner");
        auth.findViewById(R.id.authOnce_tv).performClick();
        auth.onRightClick(null);
        CloudTestSession.idleUntil(() -> shadowOf(session.app).getLatestPopupWindow() != null);
        TextView shown = shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.tempPsw_tv);
        assertTrue(shown.getText().toString(), shown.getText().toString().matches("\\d{4} \\d{4}"));
        // the popup reads the password, its times, validity and uses, then its buttons
        int top = -1;
        for (int id : new int[] {R.id.tempPsw_tv, R.id.startTime_tv, R.id.endTime_tv, R.id.valid_tv, R.id.frequent_tv,
                R.id.copy_tv, R.id.sendToSms_tv, R.id.shareToWechat_tv, R.id.cancel_tv}) {
            View row = ((View) shown.getParent()).findViewById(id);
            assertTrue(row.getResources().getResourceEntryName(id), row.getTop() > top);
            top = row.getTop();
        }

        // the listed password's page gives the same password and its end
        String desLockId = DoorLockInfoDao.selDoorLockInfoByLockMac(base.getLockMac()).getDesLockId();
        BlueToothTempPsw listed = ((AppBluetoothDoorLockTemporaryPasswordListEvent) CloudTestSession.await(
                l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l))).getBlueToothTempPsws().get(0);
        BlueToothTempPswInfoActivity info = Robolectric.buildActivity(BlueToothTempPswInfoActivity.class,
                new Intent().putExtra("blueToothTempPsw", listed)).setup().get();
        info.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertEquals(shown.getText().toString(), ((TextView) info.findViewById(R.id.tempPsw_tv)).getText().toString());
        assertFalse(((CommonItemWithoutArrow) info.findViewById(R.id.tempPswEndTime_ci)).getRightTextView().getText().toString().isEmpty());
        // sent again from its page, it lasts the hours it was given for
        String valid = ((TextView) ((View) shown.getParent()).findViewById(R.id.valid_tv)).getText().toString();
        info.findViewById(R.id.sendAgain_btn).performClick();
        assertEquals(valid, ((TextView) shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.valid_tv)).getText().toString());
        // a custom start is picked on year, month, day and hour wheels side by side, below Cancel and Confirm
        auth.findViewById(R.id.authPeriod_tv).performClick();
        custom.performClick();
        auth.findViewById(R.id.startTimeSelect_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = shadowOf(session.app).getLatestPopupWindow().getContentView();
        View cancel = sheet.findViewById(R.id.cancel_tv), confirm = sheet.findViewById(R.id.confirm_tv);
        assertTrue(cancel.getTop() == confirm.getTop() && cancel.getRight() <= confirm.getLeft());
        assertTabs(sheet, R.id.yearPicker, R.id.monthPicker, R.id.dayPicker, R.id.hourPicker);
        assertTrue(((View) sheet.findViewById(R.id.yearPicker).getParent()).getTop() >= ((View) cancel.getParent()).getBottom());
    }
}
