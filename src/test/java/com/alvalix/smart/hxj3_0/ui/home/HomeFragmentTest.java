package com.alvalix.smart.hxj3_0.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.alvalix.smart.data.Global;
import com.alvalix.smart.popup.VerifyPasswordPopup;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A lock's home screen: its state, the centre button that opens the lock over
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
        home.addLock();
        // bound to a gateway of the account, as Hxj01BindToH1MainActivity binds it: online as its gateway is
        long gatewayId = CloudTestSession.addGateway("11:22:33:44:31:01", "GW0331001").getGatewayId();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appLockBindingGateway((int) home.lockId, gatewayId, l)).getResult());
        LockHome.syncDevices();
        android.app.Activity activity = home.openHome();
        View root = activity.findViewById(R.id.container);
        assertEquals(activity.getString(R.string.gate_online), LockHome.text(root, R.id.tv_connection));

        activity.findViewById(R.id.linearLayout_remote_open).performClick();
        CloudTestSession.idleUntil(() -> confirm(activity) != null);
        confirm(activity).performClick();
        String opened = activity.getString(R.string.unlock_success);
        CloudTestSession.idleUntil(() -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
        // the cloud's log of the opening, pushed to the app, is the latest record
        CloudTestSession.idleUntil(() -> "remote open".equals(LockHome.text(root, R.id.tv_item_title)));
        assertEquals("remote open", LockHome.text(root, R.id.tv_item_title));
        // still online (state 3) as the device list stores it after the opening
        LockHome.syncDevices();
        assertEquals(3, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getLockState());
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

    /** a lock reached through the cloud only (a gateway lock), as its add flow records it */
    private void addCloudLock() throws InterruptedException {
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac("d1d2d3d4d5d6");
        base.setLockType(LockType.GATEWAY_LOCK.value());
        AtomicReference<Integer> added = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                null, null, event -> added.set(event.getResult()));
        CloudTestSession.idleUntil(() -> added.get() != null);
        LockHome.syncDevices();
        home.lockId = DoorLockInfoDao.selDoorLockInfoByLockMac("d1d2d3d4d5d6").getLockId();
    }

    @Test
    public void opensACloudLockWithItsPassword() throws Exception {
        addCloudLock();
        com.google.gson.JsonObject password = new com.google.gson.JsonObject();
        password.addProperty("lockMac", "d1d2d3d4d5d6");
        password.addProperty("password", "135790");
        session.standin("standinLockPassword", password);
        android.app.Activity activity = home.openHome();
        String opened = activity.getString(R.string.unlock_success);

        // another password than the lock's is refused, the lock's opens it
        for (int[] digits : new int[][] {{R.id.one, R.id.one, R.id.one, R.id.one, R.id.one, R.id.one},
                {R.id.one, R.id.three, R.id.five, R.id.seven, R.id.nine, R.id.zero}}) {
            // a second past the last tap, which the centre button ignores a repeat within
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            activity.findViewById(R.id.content).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View keypad = shadowOf(session.app).getLatestPopupWindow().getContentView();
            // a keypad in rows of three, 0 between Clear and Delete; no length error before a try
            View zero = keypad.findViewById(R.id.zero);
            assertEquals(zero, ((android.view.ViewGroup) zero.getParent()).getChildAt(1));
            assertEquals(View.INVISIBLE, keypad.findViewById(R.id.passwd_length_error).getVisibility());
            for (int digit : digits) {
                keypad.findViewById(digit).performClick();
            }
            int toasts = ShadowToast.shownToastCount();
            keypad.findViewById(R.id.confirm).performClick();
            CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(digits[1] == R.id.three, opened.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** the single-lock home of the OEM build opens a cloud lock with its password keypad from its card */
    @Test
    public void oemHomeOpensACloudLockWithItsPassword() throws Exception {
        addCloudLock();
        com.google.gson.JsonObject password = new com.google.gson.JsonObject();
        password.addProperty("lockMac", "d1d2d3d4d5d6");
        password.addProperty("password", "135790");
        session.standin("standinLockPassword", password);
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) home.openHome();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new com.alvalix.smart.hxj3_0.ui.oem.AegisHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.card_view).performClick();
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

    /** A cloud lock's alarm, reported and pushed, is released from the home's log card, which then shows the release */
    @Test
    public void releasesTheAlarmOfACloudLock() throws Exception {
        addCloudLock();
        android.app.Activity activity = home.openHome();
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("lockMac", "d1d2d3d4d5d6");
        report.addProperty("logType", 7);
        report.addProperty("logTitle", "Tamper alarm");
        report.addProperty("logLevel", "WARN");
        session.standin("standinLockEvent", report);
        View warn = activity.findViewById(R.id.warn_ll);
        CloudTestSession.idleUntil(() -> warn.getVisibility() == View.VISIBLE);
        // released a second later at least: the logs are timed to the second
        long reported = System.currentTimeMillis() / 1000;
        CloudTestSession.idleUntil(() -> System.currentTimeMillis() / 1000 > reported);

        warn.performClick();
        CloudTestSession.pressDialog((androidx.fragment.app.FragmentActivity) activity, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> warn.getVisibility() == View.GONE);
        assertEquals(View.GONE, warn.getVisibility());
        assertEquals("alarm released", LockHome.text(activity.findViewById(R.id.container), R.id.tv_item_title));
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
        // the lock's report of the opening, uploaded to the cloud and pushed back, is the latest record
        CloudTestSession.idleUntil(() -> "lock event".equals(LockHome.text(root, R.id.tv_item_title)));
        assertEquals("lock event", LockHome.text(root, R.id.tv_item_title));
        // its alert text (none) after its time, and the lock's battery it carries
        assertTrue(LockHome.text(root, R.id.tv_timeStr), LockHome.text(root, R.id.tv_timeStr).endsWith("  "));
        assertEquals(View.VISIBLE, root.findViewById(R.id.state_power).getVisibility());
        assertEquals("87%", LockHome.text(root, R.id.tv_status_power));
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

    @Test
    public void opensACloudLockWithThePhoneFingerprint() throws Exception {
        // a phone with a fingerprint enrolled, as the launcher finds it; the admin password set on the lock
        org.robolectric.shadows.ShadowFingerprintManager finger = org.robolectric.shadow.api.Shadow.extract(
                session.app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        com.alvalix.smart.sharedpreference.HasFingerPrintApiCache.saveHasFingerPrintApi(true);
        addCloudLock();
        com.google.gson.JsonObject keypad = new com.google.gson.JsonObject();
        keypad.addProperty("lockMac", "d1d2d3d4d5d6");
        keypad.addProperty("password", "135790");
        session.standin("standinLockPassword", keypad);
        android.app.Activity activity = home.openHome();

        // the password check the app settings' fingerprint switch opens for a cloud lock: the
        // lock's password is kept for the finger, a wrong one after it is refused
        for (String password : new String[] {"135790", "111111"}) {
            new VerifyPasswordPopup().showPopup(false, true, home.lockId, (com.alvalix.smart.activity.BaseActivity) activity);
            View popup = shadowOf(session.app).getLatestPopupWindow().getContentView();
            ((android.widget.EditText) popup.findViewById(R.id.verifyPassword_et)).setText(password);
            popup.findViewById(R.id.confirm_btn).performClick();
            CloudTestSession.idleUntil(() -> "135790".equals(FingerPrintPasswordCache.getFingerPrintPassword(home.lockId)));
        }

        // the centre button now asks for the finger and opens the lock with the password kept
        activity.findViewById(R.id.content).performClick();
        finger.authenticationSucceeds();
        String opened = activity.getString(R.string.unlock_success);
        CloudTestSession.idleUntil(() -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
        // answered before the opening
        assertEquals("135790", FingerPrintPasswordCache.getFingerPrintPassword(home.lockId));
    }
}
