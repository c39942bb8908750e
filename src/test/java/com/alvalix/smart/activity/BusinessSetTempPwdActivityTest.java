package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.google.gson.JsonObject;
import com.talrilia.smart.enumration.LockType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A business cloud lock's temporary password, set with the lock's admin password. */
@RunWith(RobolectricTestRunner.class)
public class BusinessSetTempPwdActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void tempPasswordIsSetWithTheAdminPassword() throws Exception {
        setWithAdminPassword(LockType.GATEWAY_LOCK);
    }

    /** a Wi-Fi lock is waited for until the cloud reports it online, then checked and set alike */
    @Test
    public void wifiLockIsWaitedForOnline() throws Exception {
        setWithAdminPassword(LockType.WIFI_LOCK);
    }

    private void setWithAdminPassword(LockType type) throws Exception {
        session.registerAndLogin("13800000611", "secret611");
        LockHome home = new LockHome(session);
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:61:01", type, "01000114");
        JsonObject business = new JsonObject();
        business.addProperty("lockId", home.lockId);
        business.addProperty("useType", 1);
        session.standin("standinHotelTools", business);
        JsonObject admin = new JsonObject();
        admin.addProperty("lockMac", "aa:bb:cc:dd:61:01");
        admin.addProperty("password", "123456");
        session.standin("standinLockPassword", admin);
        LockHome.syncDevices();
        // The screen is reached through the home menu, as a user would reach it, rather than being
        // started directly.
        FragmentActivity set = (FragmentActivity) CloudTestSession.launch(home.menu(home.openHome(), 19, BusinessSetTempPwdActivity.class.getName()));
        ((EditText) set.findViewById(R.id.tempPwd_et)).setText("246810");
        // The right bar item submits the password, which opens the verification popup read below.
        set.findViewById(R.id.right_tv).performClick();
        View popup = shadowOf(session.app).getLatestPopupWindow().getContentView();
        // the admin password asked for, no fingerprint
        assertEquals(View.GONE, popup.findViewById(R.id.fingerPrint_iv).getVisibility());
        ((EditText) popup.findViewById(R.id.verifyPassword_et)).setText("123456");
        popup.findViewById(R.id.confirm_btn).performClick();
        CloudTestSession.idleUntil(set::isFinishing);
        assertTrue("set and closed", set.isFinishing());
        assertEquals(set.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
    }
}
