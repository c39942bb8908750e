/*
 * Drives the device information screen of a gateway lock through the test cloud session. A lock is
 * added to a freshly logged-in account, the more menu is opened for it, and its entry of menu type
 * 9 is tapped. The intent that tap records is then built into the info screen by hand. The name
 * and serial rows are checked against the stored lock, and a rename typed into the shown dialog
 * must reach both the stored lock and the name row. The session is started in setUp and stopped in
 * tearDown around the single test.
 */
package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The device information of a lock (its "more" menu item 9) on the cloud stand-in: the lock's
 * name and serial, and a rename that the cloud accepts and the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /**
     * Not a JUnit rule in this class, so setUp and tearDown must call start and stop themselves.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Finds the row by its id, then the right_tv child inside it, so it works for any row built
     * with that child; the row and child must both exist or this throws.
     */
    private static String right(DeviceInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.right_tv)).getText().toString();
    }

    @Test
    public void lockIsShownAndRenamed() throws Exception {
        session.registerAndLogin("13800000070", "secret70");
        long lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:ee:70", LockType.GATEWAY_LOCK, null);
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        // The menu is filled after the screen is built, so the test waits for both a set adapter
        // and at least one item before scanning it.
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        // Stays -1 if no entry has menu type 9; if several have it, the loop keeps the last one.
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == 9) {
                position = i;
            }
        }
        CloudTestSession.row(menu, position).performClick();
        // Under Robolectric the click only records the intent; the info screen is built from it
        // next, so it gets the same extras the menu sent.
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), intent.getComponent().getClassName());
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        assertEquals(DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getLockName(), right(info, R.id.dev_name_ci));
        assertEquals(DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getDesLockId(), right(info, R.id.deviceSerial_ci));
        // a gateway lock: no Bluetooth MAC row, nor a module's
        assertEquals(android.view.View.GONE, info.findViewById(R.id.mac_ci).getVisibility());
        assertEquals(android.view.View.GONE, info.findViewById(R.id.ci_cat1_imei).getVisibility());

        info.findViewById(R.id.dev_name_ci).performClick();
        Dialog rename = UserInfoActivityTest.shownDialog(info);
        ((EditText) rename.findViewById(R.id.et)).setText("Back door");
        rename.findViewById(R.id.right_btn).performClick();
        // The rename is only confirmed by the success toast, so the stored name is read after that
        // toast, once the cloud reply has been handled.
        CloudTestSession.idleUntil(() -> info.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Back door", DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getLockName());
        assertEquals("Back door", right(info, R.id.dev_name_ci));
    }
}
