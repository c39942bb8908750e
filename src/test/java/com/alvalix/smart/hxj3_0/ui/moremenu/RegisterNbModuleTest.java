package com.alvalix.smart.hxj3_0.ui.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHXJ01BleActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01BleLockActivityInit;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/**
 * The "more" menu's NB entry of a lock with an NB-IoT module: the cloud's token goes to the
 * lock over Bluetooth, the module connects with it, and the lock is shown connected (the entry and
 * the wait dialog go).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNbModuleTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    private static boolean shown(RecyclerView menu, int menuType) {
        for (Object item : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            if (((HomeMenuBean) item).getMenuType() == menuType) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tokenPairedOverBluetoothConnectsTheModule() throws Exception {
        LoginActivityTest.online();
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 5, 1 | 2 | 4);
        long lockId = home.start("13800000781").addLock();
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && shown(menu, 17));
        int position = 0;
        while (((HomeMenuBean) ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().get(position)).getMenuType() != 17) {
            position++;
        }
        CloudTestSession.row(menu, position).performClick();

        CloudTestSession.idleUntil(() -> home.lock.getRfToken() != null);
        assertTrue("module connects with the paired token", session.server.nbModuleConnects(home.lock.getRfToken()));
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect() == 1 && !shown(menu, 17)
                && CloudTestSession.shownDialog(more) == null);
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect());
        assertNull("wait dialog gone", CloudTestSession.shownDialog(more));
    }

    /** the same NB lock's module registered from the home's prompt: the wait dialog goes once it connects */
    @Test
    public void homeRegistersTheNbModule() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 5, 1 | 2 | 4);
        long lockId = home.start("13800000784").addLock();
        FragmentActivity activity = (FragmentActivity) home.openHome();
        assertEquals(activity.getColor(R.color.gray_2), ((android.widget.TextView) activity.findViewById(R.id.tv_remote_open)).getCurrentTextColor());
        activity.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.pressDialog(activity, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> home.lock.getRfToken() != null);
        assertTrue("module connects with the paired token", session.server.nbModuleConnects(home.lock.getRfToken()));
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect() == 1
                && CloudTestSession.shownDialog(activity) == null);
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect());
        assertNull("wait dialog gone", CloudTestSession.shownDialog(activity));
        // the NB open entry, gray while the module was not connected, takes its own colour again
        android.widget.TextView remote = activity.findViewById(R.id.tv_remote_open);
        CloudTestSession.idleUntil(() -> remote.getCurrentTextColor() == activity.getColor(R.color.text_primary));
        assertEquals(activity.getColor(R.color.text_primary), remote.getCurrentTextColor());
    }

    /** the home left while its NB registration waits, opened again and the registration asked anew: the wait goes once the module connects */
    @Test
    public void homeRegistersTheNbModuleAfterBeingLeft() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 5, 1 | 2 | 4);
        long lockId = home.start("13800000785").addLock();
        FragmentActivity left = (FragmentActivity) home.openHome();
        left.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.pressDialog(left, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> home.lock.getRfToken() != null);
        left.finish();
        CloudTestSession.uncover();

        FragmentActivity activity = (FragmentActivity) home.openHome();
        activity.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.pressDialog(activity, null, R.id.right_btn);
        assertTrue("module connects with the paired token", session.server.nbModuleConnects(home.lock.getRfToken()));
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect() == 1
                && CloudTestSession.shownDialog(activity) == null);
        assertNull("wait dialog gone", CloudTestSession.shownDialog(activity));
    }

    /**
     * For a Cat1 lock whose module the app sets up itself (module function bit 3):
     * right after adding, the add screen reads the module's IMSI and IMEI with AT commands over
     * Bluetooth and registers them with the cloud, and the lock is shown registered.
     */
    @Test
    public void cat1ModuleSetUpOverAtCommandsOnAdding() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 11, 1 | 2 | 4);
        home.lock.setModuleFunction(8);
        home.start("13800000782");
        Robolectric.buildActivity(AddHxj01BleLockActivityInit.class).setup().get().findViewById(R.id.searchBleDevices_btn).performClick();
        Activity adding = CloudTestSession.launch(session.nextStarted(AddHXJ01BleActivity.class.getName()));
        View done = adding.findViewById(R.id.add_hxj01_page1_btn);
        View error = adding.findViewById(R.id.add_ble_error_frame);
        CloudTestSession.idleUntil(() -> done.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
        assertEquals("registered on adding", View.VISIBLE, done.getVisibility());
        LockHome.syncDevices();
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoByLockMac(home.lock.getMac()).getNbConnect());
    }

    /**
     * The same Cat1 lock added without its module registered: the home's 4G open entry offers the
     * registration, whose Cat1 helper and AT set-up both read the module over Bluetooth, side by
     * side; the cloud takes the module, the wait goes and the lock is kept registered (which takes
     * the 4G entry, 37, off its more menu).
     */
    @Test
    public void homeRegistersTheCat1Module() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 11, 1 | 2 | 4);
        home.lock.setModuleFunction(8);
        long lockId = home.start("13800000783").addLock();
        FragmentActivity activity = (FragmentActivity) home.openHome();
        activity.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.pressDialog(activity, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect() == 1
                && CloudTestSession.shownDialog(activity) == null);
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect());
        assertNull("registration dialog gone", CloudTestSession.shownDialog(activity));
    }
}
