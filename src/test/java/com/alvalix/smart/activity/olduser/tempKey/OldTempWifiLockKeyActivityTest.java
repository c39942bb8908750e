/*
 * Adds a Wi-Fi lock to a logged-in account and reaches the offline password page through the home
 * menu and the password-kind screen. Two different admin codes are typed in on that page. Each
 * must give a 16-character password, and the two passwords must differ.
 */
package com.alvalix.smart.activity.olduser.tempKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.CommonItemWithEdit;
import com.talrilia.smart.enumration.LockType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline password of an old Wi-Fi lock, made from the admin code typed in. */
@RunWith(RobolectricTestRunner.class)
public class OldTempWifiLockKeyActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void eachAdminCodeGivesItsOwnPassword() throws Exception {
        session.registerAndLogin("13800000621", "secret621");
        LockHome home = new LockHome(session);
        // Reuses the cloud-lock helper of another test to register a Wi-Fi lock under this account
        // and keeps its lock id for the home screen.
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:62:01", LockType.WIFI_LOCK, "01000114");
        // Item 2 of the home menu must open the password-kind screen.
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 2, AddPwdKeyAndSelTypeActivity.class.getName()));
        kinds.findViewById(R.id.add_dynamic_password).performClick();
        FragmentActivity key = (FragmentActivity) CloudTestSession.launch(session.assertStarted(OldTempWifiLockKeyActivity.class.getName()));

        String first = generate(key, "123456");
        // The length counts the group spaces too, as in the 4-3-3-3 layout of the string compared
        // on the next line.
        assertEquals(16, first.length());
        assertNotEquals("0000 000 000 000", first);
        // A second admin code on the same page must give a different password.
        assertNotEquals(first, generate(key, "654321"));
    }

    /** types the admin code, taps generate and reads the password sheet shown last */
    private static String generate(FragmentActivity key, String adminCode) {
        ((CommonItemWithEdit) key.findViewById(R.id.et_admin_pwd)).getRightEditText().setText(adminCode);
        // Idling the main looper lets the password sheet's fragment be added before it is looked
        // up under the tag "1".
        key.findViewById(R.id.button_generate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) key.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.tv_pwd)).getText().toString();
    }
}
