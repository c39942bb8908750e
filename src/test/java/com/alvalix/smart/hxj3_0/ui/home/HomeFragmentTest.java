package com.alvalix.smart.hxj3_0.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.alvalix.smart.data.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A lock's home screen (jobs 29-34, 38): its state, the centre button that opens the lock over
 * Bluetooth or through the cloud, and the alarm and apartment entries, against the cloud and lock
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000031");
        // the open-again wait of each lock is kept for the app's life; lock ids repeat from test to test
        Global.openLockTime.clear();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void opensALockBoundToAGatewayRemotely() throws Exception {
        home.gatewayId = 77;
        home.addLock();
        android.app.Activity activity = home.openHome();
        View root = activity.findViewById(R.id.container);
        assertEquals(activity.getString(R.string.gate_offline), LockHome.text(root, R.id.tv_connection));

        activity.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.idleUntil(() -> confirm(activity) != null);
        confirm(activity).performClick();
        String opened = activity.getString(R.string.unlock_success);
        CloudTestSession.idleUntil(() -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
    }

    /** the right button of the confirmation dialog shown */
    private static View confirm(android.app.Activity activity) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View button = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.right_btn);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void opensACloudLockWithItsPassword() throws Exception {
        // a lock reached through the cloud only (a gateway lock), as its add flow records it
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac("d1d2d3d4d5d6");
        base.setLockType(LockType.GATEWAY_LOCK.value());
        AtomicReference<Integer> added = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                null, null, event -> added.set(event.getResult()));
        CloudTestSession.idleUntil(() -> added.get() != null);
        LockHome.syncDevices();
        home.lockId = DoorLockInfoDao.selDoorLockInfoByLockMac("d1d2d3d4d5d6").getLockId();
        android.app.Activity activity = home.openHome();

        activity.findViewById(R.id.content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View keypad = shadowOf(session.app).getLatestPopupWindow().getContentView();
        for (int digit : new int[] {R.id.one, R.id.three, R.id.five, R.id.seven, R.id.nine, R.id.zero}) {
            keypad.findViewById(digit).performClick();
        }
        keypad.findViewById(R.id.confirm).performClick();
        String opened = activity.getString(R.string.unlock_success);
        CloudTestSession.idleUntil(() -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheLockAndOpensItOverBle() throws Exception {
        home.addLock();
        android.app.Activity activity = home.openHome();
        View root = activity.findViewById(R.id.container);
        // an HXJ01 lock's owner: its key kinds (config 1, 2, 4), sub-admins and the advanced settings
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 28, 6, 7, 8), LockHome.menuTypes(activity));

        assertTrue(LockHome.text(root, R.id.tv_title).startsWith("Lock "));
        assertEquals("87%", LockHome.text(root, R.id.tv_status_power));
        String ready = activity.getString(R.string.click_to_open_lock);
        CloudTestSession.idleUntil(() -> ready.equals(LockHome.text(root, R.id.textView_center)));
        assertEquals(ready, LockHome.text(root, R.id.textView_center));

        activity.findViewById(R.id.content).performClick();
        String opened = activity.getString(R.string.unlocked);
        CloudTestSession.idleUntil(() -> opened.equals(LockHome.text(root, R.id.textView_center)));
        assertEquals(opened, LockHome.text(root, R.id.textView_center));
        assertEquals(1, home.lock.getRecordCount());
        // the lock's event report, uploaded to the cloud, comes back as the latest record
        CloudTestSession.idleUntil(() -> "lock event".equals(LockHome.text(root, R.id.tv_item_title)));
        assertEquals("lock event", LockHome.text(root, R.id.tv_item_title));
    }

    @Test
    public void apartmentLockSyncsTheLeaseAndOpensTheOwnersKeys() throws Exception {
        home.addLock();
        com.google.gson.JsonObject tools = new com.google.gson.JsonObject();
        tools.addProperty("lockId", home.lockId);
        tools.addProperty("useType", 1);
        session.standin("standinHotelTools", tools);
        LockHome.syncDevices();
        android.app.Activity activity = home.openHome();

        home.menu(activity, 34, null);
        String done = activity.getString(R.string.operation_success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        android.content.Intent keys = home.menu(activity, 30, "com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity");
        assertEquals(1, keys.getIntExtra("key_group_id", 0));
    }
}
