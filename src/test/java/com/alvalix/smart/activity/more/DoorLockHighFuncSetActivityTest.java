/*
 * Exercises the advanced settings screen on several kinds of lock held in a test cloud session.
 * Gateway locks change through the cloud behind an admin password, Bluetooth locks change on a
 * simulated lock, a gateway-bound lock changes remotely, and a lock deleted meanwhile must end its
 * wait. Before each test the session starts, an account logs in, a gateway lock is added with
 * addCloudLock and its sound is reported as on; several tests then point home.lockId or home.lock
 * at another lock. enterAdminPassword is the shared step that types the password registered with
 * the session and waits for the success toast.
 */
package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHXJ01BleActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01BleLockActivityInit;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01SuccessActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock.AddHxj01PadBleLockActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock.AddHxj01PadBleLockActivityPre;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.ui.moremenu.AppSettingActivity;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.bo.DoorLockInfoModifyTemp;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.lock.OldStandInLock;
import standin.lock.StandInLock;

/**
 * The advanced settings (home menu 7) of a gateway lock on
 * the cloud stand-in: a switch changed here goes to the cloud with the admin password, and the
 * stored lock and the screen follow.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockHighFuncSetActivityTest {

    /**
     * The gateway lock that setUp adds; soundIsSwitchedOffWithTheAdminPassword registers the admin
     * password under this same value so it applies to this lock.
     */
    private static final String MAC = "aa:bb:cc:dd:ee:69";

    private final CloudTestSession session = new CloudTestSession();
    /**
     * Shares the session; its lockId and lock fields are set by setUp or by a test before openHome
     * or menu is called.
     */
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000069", "secret69");
        home.lockId = addCloudLock(MAC, LockType.GATEWAY_LOCK, null);
        // the lock's switches as it reports them (what the home screen sends when it learns them)
        DoorLockInfoModifyTemp reported = new DoorLockInfoModifyTemp();
        // Sound 1 is what the tests read as on: the voice switch starts checked, and switching it
        // off stores 2.
        reported.setIsSound(1);
        ModifyDoorLockInfo modify = new ModifyDoorLockInfo();
        modify.setIsLocal(2);
        modify.setDoorLockInfoModifyBase(reported);
        // Result 0 is required here, so every test starts with the reported sound already in the
        // cloud.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appModifyDoorLockInfo(home.lockId, ModifyType.MODIFY, modify, l)).getResult());
    }

    /** a cloud lock of the type in the account, stored as the device list stores it; its lock id */
    public static long addCloudLock(String mac, LockType type, String softwareVersion) throws InterruptedException {
        // The lock is built from its MAC and type only; the auth code "00" with an empty list and
        // the null argument are passed as given.
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac(mac);
        base.setLockType(type.value());
        // The add replies through a callback, so its result is kept here and polled; null means no
        // reply has come yet.
        AtomicReference<Integer> added = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                null, softwareVersion, event -> added.set(event.getResult()));
        CloudTestSession.idleUntil(() -> added.get() != null);
        // Any code other than 0 fails the calling test at this point.
        assertEquals(Integer.valueOf(0), added.get());
        // The lookup below reads the local store, so the device list is synced first to bring the
        // new lock into it.
        LockHome.syncDevices();
        return DoorLockInfoDao.selDoorLockInfoByLockMac(mac).getLockId();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Clears Bluetooth state left by tests that talked to a lock, before the session is
        // stopped.
        com.talrilia.smart.ble.api.BleApi.clearAllBle();
        session.stop();
    }

    @Test
    public void soundIsSwitchedOffWithTheAdminPassword() throws Exception {
        Activity lockHome = home.openHome();
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(
                home.menu(lockHome, 7, DoorLockHighFuncSetActivity.class.getName()));
        SwitchItem voice = settings.findViewById(R.id.voiceOn_si);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertTrue(voice.isChecked());

        // the admin password set on the lock's keypad: another one is refused, the sound stays on
        com.google.gson.JsonObject keypad = new com.google.gson.JsonObject();
        // Registers 123456 as this lock's admin password with the session, which the dialog entry
        // is then checked against.
        keypad.addProperty("lockMac", MAC);
        keypad.addProperty("password", "123456");
        session.standin("standinLockPassword", keypad);
        voice.performClick();
        Dialog wrong = UserInfoActivityTest.shownDialog(settings);
        ((EditText) wrong.findViewById(R.id.et)).setText("000000");
        // The count is taken before the click so the wait ends on a new toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        wrong.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The refusal's text is not pinned down, only that it is not the success text.
        assertFalse("wrong admin password refused", settings.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        // Stored sound still 1 and the switch still checked: the refused change left both
        // untouched.
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsSound());
        assertTrue(voice.isChecked());

        voice.performClick();
        enterAdminPassword(settings);
        // After the right password the stored sound moves from 1 to 2 and the switch unchecks.
        assertEquals(2, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsSound());
        assertFalse(voice.isChecked());
    }

    /** the admin password 123456 typed into the dialog shown and sent, and the change reported done */
    private static void enterAdminPassword(FragmentActivity settings) throws Exception {
        // Expects the caller's click to have shown the dialog; 123456 matches the password each
        // calling test registers with the session.
        Dialog password = UserInfoActivityTest.shownDialog(settings);
        ((EditText) password.findViewById(R.id.et)).setText("123456");
        password.findViewById(R.id.right_btn).performClick();
        String done = settings.getString(R.string.success);
        // Ends once the latest toast is the success text; the assert then fails with the shown
        // text if it is anything else.
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    /** On a gateway lock that reports its language: another language chosen here goes to the cloud, and the stored lock and the row follow. */
    @Test
    public void languageIsChangedWithTheAdminPassword() throws Exception {
        // A second gateway lock, this one reporting language 1, so the language row has a value;
        // home.lockId is moved to it and the setUp lock is not used.
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac("aa:bb:cc:dd:ee:68");
        base.setLockType(LockType.GATEWAY_LOCK.value());
        base.setSysLanguage(1);
        // Uses the await helper with the listener's eventReturned in place of the polling
        // addCloudLock does; both require result 0.
        assertEquals(0, CloudTestSession.await(l -> new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base,
                new DoorLockAuthCode("00", new ArrayList<>()), null, null, l::eventReturned)).getResult());
        LockHome.syncDevices();
        home.lockId = DoorLockInfoDao.selDoorLockInfoByLockMac("aa:bb:cc:dd:ee:68").getLockId();
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 7, DoorLockHighFuncSetActivity.class.getName()));
        CommonItem language = settings.findViewById(R.id.sysLanguage_ci);
        assertEquals(View.VISIBLE, language.getVisibility());
        com.google.gson.JsonObject keypad = new com.google.gson.JsonObject();
        keypad.addProperty("lockMac", "aa:bb:cc:dd:ee:68");
        keypad.addProperty("password", "123456");
        session.standin("standinLockPassword", keypad);

        language.performClick();
        // The picker screen is not run; its OK result with language 2 is handed straight back to
        // the settings screen.
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("targetLanguage", 2));
        // The picked language is sent only after the admin password; then the stored value is 2
        // and the row shows the matching string.
        enterAdminPassword(settings);
        assertEquals(2, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getSysLanguage());
        assertEquals(settings.getString(R.string.language_type2), language.getRightTextView().getText().toString());
    }

    /** On an HXJ01 lock: the voice switch goes to the lock over Bluetooth, which keeps its other settings. */
    @Test
    public void voiceIsSwitchedOnTheLockKeepingItsOtherSettings() throws Exception {
        // Declares Bluetooth LE support and turns the radio on so the app can reach the simulated
        // lock advertised next.
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        home.lock = StandInLocks.advertised(LockHome.ADDRESS);
        home.addLock();
        // A copy is needed: getSettings returns the lock's own array, which the change below
        // writes into.
        byte[] kept = home.lock.getSettings().clone();
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 7, DoorLockHighFuncSetActivity.class.getName()));

        settings.findViewById(R.id.voiceOn_si).performClick();
        String done = settings.getString(R.string.success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // sound (the third setting) as the screen sent and stored it, the others as they were
        kept[2] = (byte) DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsSound();
        assertArrayEquals(kept, home.lock.getSettings());
    }

    /** On an HXJ01 lock bound to a gateway: the screen opens in remote mode, the voice goes through the cloud and the switch shows it */
    @Test
    public void voiceOfALockBoundToAGatewayIsSwitchedRemotely() throws Exception {
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        home.lock = StandInLocks.advertised(LockHome.ADDRESS);
        home.addLock();
        // The gateway is added and bound to the lock in the cloud; the sync brings the binding
        // into the local store before the home opens.
        com.talrilia.smart.bo.DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:69", "GW0380069");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appLockBindingGateway((int) home.lockId, gateway.getGatewayId(), l)).getResult());
        LockHome.syncDevices();
        Activity lockHome = home.openHome();
        // Opening the home reads the lock's sound; waiting for the stored 1 makes the settings
        // screen open with the switch checked.
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsSound() == 1);
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(home.menu(lockHome, 7, DoorLockHighFuncSetActivity.class.getName()));
        SwitchItem voice = settings.findViewById(R.id.voiceOn_si);
        assertTrue(voice.isChecked());
        // The navigation bar's right text set to the remote string is how the test tells the
        // screen chose remote mode.
        assertEquals(settings.getString(R.string.remote_detial), ((TextView) settings.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv)).getText().toString());

        int toasts = ShadowToast.shownToastCount();
        voice.performClick();
        // No password dialog is answered here; the click alone leads to a new toast, which must be
        // the success text.
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(settings.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsSound());
        assertFalse(voice.isChecked());
    }

    /** On an HXJ01 lock: its lock-cap alarm, on in the lock, is read by the home screen and shows on here. */
    @Test
    public void lockCapAlarmOnInTheLockShowsOn() throws Exception {
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        home.lock = StandInLocks.advertised(LockHome.ADDRESS);
        // Writes 1 into the lock's own settings array before it is added, at the index this test
        // expects the lock-cap alarm to be read from.
        home.lock.getSettings()[7] = 1;
        home.addLock();
        Activity lockHome = home.openHome();
        // The stored lock-cap flag is filled once the home screen reads the lock, so settings is
        // opened only after it turns 1.
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsLockCap() == 1);
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getIsLockCap());
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(home.menu(lockHome, 7, DoorLockHighFuncSetActivity.class.getName()));
        SwitchItem lockCap = settings.findViewById(R.id.lock_cap_si);
        assertEquals(View.VISIBLE, lockCap.getVisibility());
        assertTrue(lockCap.isChecked());
    }

    /** On a motor lock added through its add screen: its motor rows show, an unlock direction picked goes to the lock and stays */
    @Test
    public void motorLockKeepsTheUnlockDirectionPicked() throws Exception {
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        // The add flow scans for the lock, so location is switched on along with Bluetooth before
        // the scan starts.
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home.lock = new StandInLock(LockHome.ADDRESS);
        // Motor driver mode 1 is set before install, so the lock the add flow finds has the motor
        // rows shown below.
        home.lock.setMotorDriverMode(1);
        home.lock.install();
        home.lock.advertise();
        // The lock is added through the add screens rather than addLock, so its id is looked up by
        // MAC once the done button shows.
        Robolectric.buildActivity(AddHxj01BleLockActivityInit.class).setup().get().findViewById(R.id.searchBleDevices_btn).performClick();
        Activity adding = CloudTestSession.launch(session.nextStarted(AddHXJ01BleActivity.class.getName()));
        View added = adding.findViewById(R.id.add_hxj01_page1_btn);
        CloudTestSession.idleUntil(added::isShown);
        assertTrue("lock added", added.isShown());
        home.lockId = DoorLockInfoDao.selDoorLockInfoByLockMac(home.lock.getMac()).getLockId();
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 7, DoorLockHighFuncSetActivity.class.getName()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lock_touge_lock_ll).getVisibility());
        CommonItem direction = settings.findViewById(R.id.unLock_direction_ci);
        assertEquals(settings.getString(R.string.open_left), direction.getRightTextView().getText().toString());

        direction.performClick();
        Intent pick = session.nextStarted(SelectLockDorectionActivity.class.getName());
        Activity picker = CloudTestSession.launch(pick);
        picker.findViewById(R.id.tv_open_type2).performClick();
        // The picker's result is handed to the settings screen by hand, since Robolectric does not
        // deliver it on its own.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String done = settings.getString(R.string.success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // A settings screen from a reopened home shows the direction from the store, so right
        // there proves the pick outlived the first screen; the lock's first motor setting must be
        // 1.
        Activity reopened = CloudTestSession.launch(home.menu(home.openHome(), 7, DoorLockHighFuncSetActivity.class.getName()));
        assertEquals(settings.getString(R.string.open_right),
                ((CommonItem) reopened.findViewById(R.id.unLock_direction_ci)).getRightTextView().getText().toString());
        assertEquals(1, home.lock.getMotorSettings()[0]);
    }

    /** On an old Bluetooth door lock (older stack), added through its add screen: its voice is on, at a volume */
    @Test
    public void oldLockShowsItsVoiceOnAndItsVolume() throws Exception {
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        OldStandInLock lock = new OldStandInLock("C2:33:44:55:66:69", 3, 0, 0);
        lock.install();
        lock.advertise();
        // Added through the padlock add screens; the lock id is read from the doorLockInfo extra
        // the success screen is started with.
        Robolectric.buildActivity(AddHxj01PadBleLockActivityPre.class).setup().get().findViewById(R.id.searchBleDevices_btn).performClick();
        Activity adding = CloudTestSession.launch(session.assertStarted(AddHxj01PadBleLockActivity.class.getName()));
        View done = adding.findViewById(R.id.add_hxj01_page1_btn);
        CloudTestSession.idleUntil(() -> done.getVisibility() == View.VISIBLE);
        done.performClick();
        home.lockId = ((DoorLockInfo) session.assertStarted(AddHxj01SuccessActivity.class.getName()).getSerializableExtra("doorLockInfo")).getLockId();
        // Synced after the add so the home finds the lock in the local store.
        LockHome.syncDevices();
        FragmentActivity settings = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 7, DoorLockHighFuncSetActivity.class.getName()));
        assertTrue(((SwitchItem) settings.findViewById(R.id.voiceOn_si)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lock_void_ctrl_ll).getVisibility());
    }

    /** The inside-lock switch of a lock deleted meanwhile on another phone; its Bluetooth authorisation is refused and the wait ends */
    @Test
    public void insideLockWaitEndsWhenTheLockIsRefused() throws Exception {
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        StandInLocks.bluetoothOn();
        DoorLockInfo lock = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId);
        // the lock's inside-lock setting as it reports it: on
        lock.setLockSystemFunction(1 << 14);
        FragmentActivity settings = Robolectric.buildActivity(DoorLockHighFuncSetActivity.class, new Intent().putExtra("doorLockInfo", lock)).setup().get();
        // Deleted from the cloud after the screen is built, so the screen still holds a lock the
        // cloud no longer has.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appModifyDoorLockInfo(home.lockId, ModifyType.DELETE, null, l)).getResult());
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.inner_lock_ele).performClick();
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // A new toast is not enough: the wait dialog must also be gone once the refusal comes
        // back.
        assertEquals("wait dialog closed", null, CloudTestSession.shownDialog(settings));
    }

    /** On this lock: a password the cloud does not confirm (code 0) keeps fingerprint unlock off and says so. */
    @Test
    public void fingerprintStaysOffWhenThePasswordIsNotConfirmed() throws Exception {
        // A different screen, opened directly with the stored setUp lock, whose fingerprint switch
        // asks for a password first.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, new Intent()
                .putExtra("doorLockInfo", DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId))).setup().get();
        SwitchItem finger = settings.findViewById(R.id.si_finger_set);
        finger.performClick();
        // The password prompt is a popup window rather than a dialog, so it is read as the
        // application's latest popup.
        View popup = shadowOf(session.app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.verifyPassword_et)).setText("123456");
        popup.findViewById(R.id.confirm_btn).performClick();
        // The fail text must be the latest toast and the switch must stay unchecked after the
        // cloud's reply.
        String failed = settings.getString(R.string.fail);
        CloudTestSession.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(finger.isChecked());
    }
}
