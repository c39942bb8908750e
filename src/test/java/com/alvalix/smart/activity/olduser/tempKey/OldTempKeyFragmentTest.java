package com.alvalix.smart.activity.olduser.tempKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;
import com.talrilia.smart.mina.MinaSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.lock.StandInLock;

/** A temporary password of an old Bluetooth lock, long-pressed and deleted, leaves the lock and the cloud. */
@RunWith(RobolectricTestRunner.class)
public class OldTempKeyFragmentTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void deletedPasswordLeavesTheLockAndTheCloud() throws Exception {
        LockHome home = new LockHome(session);
        String desLockId = openListWithOnePassword(home, "13800000612");
        // rows hold their parts side by side, no empty block: the group's title beside its triangle,
        // the password's picture beside it and its expiry right below it
        View group = CloudTestSession.row(list, 0), key = CloudTestSession.row(list, 1);
        assertEquals(Math.max(group.findViewById(R.id.title).getHeight(), group.findViewById(R.id.iv).getHeight()),
                group.getHeight());
        CloudTestSession.assertPictureBesideTextAbove(key, R.id.iv, R.id.main_tv, R.id.sub_tv);
        key.performLongClick();
        CloudTestSession.pressDialog(users, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue("lock keeps no password", home.lock.getKeys().isEmpty());
        assertTrue("cloud keeps none", ((AppBluetoothDoorLockTemporaryPasswordListEvent) CloudTestSession.await(
                l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l))).getBlueToothTempPsws().isEmpty());
    }

    /** Leaving the list while a delete is on its way: the password still goes, and the late reply is taken quietly. */
    @Test
    public void deleteAnsweredAfterLeavingTheList() throws Exception {
        LockHome home = new LockHome(session);
        String desLockId = deleteAndLeave(home, "13800000613", false);
        CloudTestSession.idleUntil(() -> home.lock.getKeys().isEmpty());
        assertTrue("lock keeps no password", home.lock.getKeys().isEmpty());
        // the replies come in order: the delete's reply is handled before the list that shows it gone
        boolean gone = false;
        for (int i = 0; i < 50 && !gone; i++) {
            gone = ((AppBluetoothDoorLockTemporaryPasswordListEvent) CloudTestSession.await(
                    l -> AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, l))).getBlueToothTempPsws().isEmpty();
        }
        assertTrue("cloud keeps none", gone);
        assertTrue("the late reply is taken without an error", ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.contains("Exception")));
    }

    /** The phone is offline: the lock's authorisation fails after the list was left, and only its message is shown. */
    @Test
    public void authFailureAfterLeavingTheList() throws Exception {
        LockHome home = new LockHome(session);
        deleteAndLeave(home, "13800000614", true);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue("a message shown", ShadowToast.getLatestToast() != null);
        assertEquals("lock keeps the password", 1, home.lock.getKeys().size());
    }

    /** the users screen and its temporary password list, as openListWithOnePassword leaves them */
    private FragmentActivity users;
    private RecyclerView list;

    /**
     * An old Bluetooth lock holding one temporary password, its users screen opened at the list of
     * temporary passwords, which shows the group's title, then the password; the lock's desLockId
     */
    private String openListWithOnePassword(LockHome home, String phone) throws Exception {
        home.lock = new StandInLock(LockHome.ADDRESS);
        home.lock.setDeviceType(LockType.BLUE_TOOTH_LOCK.value());
        home.start(phone);
        home.addLock();
        String desLockId = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getDesLockId();
        String sealed = ((AppBluetoothDoorLockTemporaryPasswordEvent) CloudTestSession.await(l -> AlvalixApi
                .appBluetoothDoorLockTemporaryPassword(desLockId, "2026-12-16 10:00", 2, 1, "Cleaner", l))).getPassword();
        // the lock holds the password
        StandInLock.Key held = new StandInLock.Key();
        held.keyType = 2;
        held.secret = new String(DESTool.decrypt(sealed, ServerInfoDao.DESKeyStr));
        home.lock.getKeys().put(9, held);

        users = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 1, OldUserMainActivity.class.getName()));
        ((ViewPager) users.findViewById(R.id.container)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        list = CloudTestSession.shownFragment(users.getSupportFragmentManager(), OldTempKeyFragment.class)
                .getView().findViewById(R.id.rv);
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        return desLockId;
    }

    /**
     * The list of openListWithOnePassword, the password's delete confirmed and the screen left at
     * once (the phone taken offline first if asked); the lock's desLockId
     */
    private String deleteAndLeave(LockHome home, String phone, boolean offline) throws Exception {
        String desLockId = openListWithOnePassword(home, phone);
        if (offline) {
            shadowOf((ConnectivityManager) session.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            session.server.dropConnections();
            CloudTestSession.idleUntil(() -> !MinaSocket.isConnected());
        }
        CloudTestSession.row(list, 1).performLongClick();
        CloudTestSession.pressDialog(users, null, R.id.right_btn);
        users.finish();
        CloudTestSession.uncover();
        return desLockId;
    }
}
