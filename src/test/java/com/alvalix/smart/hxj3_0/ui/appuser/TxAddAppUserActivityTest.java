package com.alvalix.smart.hxj3_0.ui.appuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.activity.olduser.lockUser.TxDoorLockUserManageFragment;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.enumration.LockType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App users of a Wi-Fi lock, added by the admin from the lock's key screen (old keys, tab 1). */
@RunWith(RobolectricTestRunner.class)
public class TxAddAppUserActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** The admin adds an owner by phone number and the users tab lists the new owner. */
    @Test
    public void ownerAddedByPhoneIsListed() throws Exception {
        session.signUp("13800000502", "secret502");
        session.registerAndLogin("13800000501", "secret501");
        LockHome home = new LockHome(session);
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:50:01", LockType.WIFI_LOCK, "01000114");
        Activity lockHome = home.openHome();
        // the home menu's phone key (6) opens the same screen for a lock that is not a Bluetooth lock
        home.menu(lockHome, 6, TxAddAppUserActivity.class.getName());
        FragmentActivity keys = (FragmentActivity) CloudTestSession.launch(home.menu(lockHome, 1, OldUserMainActivity.class.getName()));
        TxDoorLockUserManageFragment users = CloudTestSession.shownFragment(keys.getSupportFragmentManager(), TxDoorLockUserManageFragment.class);
        ListView list = users.getView().findViewById(R.id.doorLockUser_lv);
        CloudTestSession.idleUntil(() -> list.getCount() == 1);
        users.getView().findViewById(R.id.addDoorLockUser_ll).performClick();
        Intent addIntent = session.assertStarted(TxAddAppUserActivity.class.getName());
        Activity add = CloudTestSession.launch(addIntent);
        assertAccountForm(add, R.id.rg_app_key, R.id.et_content);
        add.findViewById(R.id.with_phone_rb).performClick();
        // the role picked from the list: owner
        add.findViewById(R.id.device_auth_ci).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CloudTestSession.row(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list), 0).performClick();
        ((TextView) add.findViewById(R.id.et_content)).setText("13800000502");
        add.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(add::isFinishing);

        shadowOf(keys).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        CloudTestSession.idleUntil(() -> list.getCount() == 2);
        assertEquals(2, list.getCount());
        // the admin and the new owner (a user would have role 2)
        for (int i = 0; i < 2; i++) {
            assertEquals(1, ((DoorLockUserInfo) list.getItemAtPosition(i)).getRoleType());
        }
    }

    /**
     * The add-user forms: phone or e-mail chosen first, the country picker in its
     * captioned row and hidden with it for an e-mail, the account's caption right above its field.
     */
    public static void assertAccountForm(Activity form, int choice, int field) {
        form.findViewById(R.id.with_email_rb).performClick();
        assertFalse("no country for an e-mail", form.findViewById(R.id.mccp).isShown());
        form.findViewById(R.id.with_phone_rb).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(form.findViewById(R.id.country_select_rl), form.findViewById(R.id.mccp).getParent());
        int[] chosen = new int[2];
        int[] country = new int[2];
        form.findViewById(choice).getLocationInWindow(chosen);
        form.findViewById(R.id.country_select_rl).getLocationInWindow(country);
        assertTrue("phone or e-mail above the country", chosen[1] < country[1]);
        ViewGroup row = (ViewGroup) form.findViewById(field).getParent();
        assertEquals(row.indexOfChild(form.findViewById(field)) - 1, row.indexOfChild(form.findViewById(R.id.et_label)));
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        Activity add = CloudTestSession.launch(new Intent(session.app, TxAddAppUserActivity.class).putExtra("lockId", 1L));
        add.findViewById(R.id.with_phone_rb).performClick();
        add.findViewById(R.id.invite_btn).performClick();
        assertEquals(add.getString(R.string.phone_format_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, add.isFinishing());
    }
}
