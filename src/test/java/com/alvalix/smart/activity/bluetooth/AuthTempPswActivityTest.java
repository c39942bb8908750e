package com.alvalix.smart.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 60: an old Bluetooth lock's temporary password made for the next day from the entry
 * chooser; the cloud's password is shown, and the listed password's page gives the same
 * password and the end the form showed.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTempPswActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void makesATempPasswordThatIsListedWithItsEnd() throws Exception {
        session.registerAndLogin("13800000601", "secret601");
        long lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:60:01", LockType.BLUE_TOOTH_LOCK, null);
        String desLockId = DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getDesLockId();

        Activity entry = CloudTestSession.launch(new Intent(session.app, AuthTempPswEntryActivity.class).putExtra("desLockId", desLockId));
        entry.findViewById(R.id.authPsw_ll).performClick();
        Activity auth = CloudTestSession.launch(session.assertStarted(AuthTempPswActivity.class.getName()));
        ((EditText) auth.findViewById(R.id.remark_et)).setText("Cleaner");
        String end = ((TextView) auth.findViewById(R.id.endTimeSelect_tv)).getText().toString();
        auth.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(() -> shadowOf(session.app).getLatestPopupWindow() != null);
        View popup = shadowOf(session.app).getLatestPopupWindow().getContentView();
        String shown = ((TextView) popup.findViewById(R.id.tempPsw_tv)).getText().toString();
        assertEquals(shown, 9, shown.length());

        BlueToothTempPsw listed = ((AppBluetoothDoorLockTemporaryPasswordListEvent) CloudTestSession.await(
                l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l))).getBlueToothTempPsws().get(0);
        BlueToothTempPswInfoActivity info = Robolectric.buildActivity(BlueToothTempPswInfoActivity.class,
                new Intent().putExtra("blueToothTempPsw", listed)).setup().get();
        info.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertEquals(shown, ((TextView) info.findViewById(R.id.tempPsw_tv)).getText().toString());
        assertEquals(end, ((CommonItemWithoutArrow) info.findViewById(R.id.tempPswEndTime_ci)).getRightTextView().getText().toString());
    }
}
