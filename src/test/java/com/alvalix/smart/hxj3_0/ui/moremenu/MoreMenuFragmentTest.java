/*
 * Drives the lock's more-menu screen through Robolectric against a cloud session started for each
 * test. setUp signs in an account, adds one lock and builds MoreMenuActivity for that lock id.
 * Tests use position to find a menu entry by its menu type and clickMenu to click it and check
 * which activity it starts, then build that activity and work it. The shared session, home and
 * lockId tie the screens to the lock model (home.lock) and to the local DAO tables, which tests
 * read back after each action. The firmware test swaps RxJava's computation scheduler for a
 * TestScheduler and resets it in a finally block.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.activity.more.HelperInfoActivity;
import com.alvalix.smart.activity.more.MessageCtrlActivity;
import com.alvalix.smart.activity.more.QrCodeActivity;
import com.alvalix.smart.activity.more.UserGuideActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.UpDateBleActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.view.SwitchItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;


/**
 * The lock's "more" menu (HOME menu 8) for an HXJ01 lock stand-in added to an account on the
 * cloud stand-in, one test a job: the per-lock app settings with the push switch, the firmware
 * check that leads to the upgrade screen, the lock clock reset over Bluetooth, the lock's QR
 * code, the help page and the deletion of the lock from the lock and the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuFragmentTest {

    /**
     * JUnit builds a new instance for each test, so this session and the start and stop calls in
     * setUp and tearDown cover exactly one test's cloud and app state.
     */
    private final CloudTestSession session = new CloudTestSession();
    private LockHome home;
    /**
     * Id returned by addLock; DoorLockUserRelaDao lookups take it cast to int, while
     * DoorLockInfoDao takes the long.
     */
    private long lockId;
    /**
     * Tests that change the account's locks after setUp rebuild this from its own intent, so the
     * menu is built from the synced data.
     */
    private MoreMenuActivity more;

    @Before
    public void setUp() throws Exception {
        // Started first because the login, the account start and the lock adding below all go
        // through this session.
        session.start();
        LoginActivityTest.online();
        // a phone with Bluetooth LE
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Starts the home flow under this account; addLock then returns the id of the lock it
        // added, used for every DAO check.
        home = new LockHome(session).start("13800000061");
        lockId = home.addLock();
        // the home screen's menu 8 opens this screen with the lock id
        Intent intent = new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId);
        more = Robolectric.buildActivity(MoreMenuActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Waits until the menu adapter has rows, because the list fills after setup, clicks the row
     * whose menu type matches and waits until an activity start is queued. getNextStartedActivity
     * removes that intent from the queue, so a later call only sees starts that come after it. The
     * returned intent keeps its extras, so callers can build the target screen with it.
     */
    private Intent clickMenu(int menuType, Class<?> expected) throws InterruptedException {
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        CloudTestSession.row(menu, position(menu, menuType)).performClick();
        CloudTestSession.idleUntil(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent next = shadowOf(more).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " opened", next);
        // Class names are compared, so a start of the wrong screen fails with both names shown.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Scans every row and keeps the last index whose menu type matches, so with a repeated type
     * the later row wins. For rows of types 10, 11 and 12 and menuType 11 the result is 1; with no
     * match the assertion fails instead of returning -1.
     */
    private static int position(RecyclerView menu, int menuType) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == menuType) {
                position = i;
            }
        }
        assertTrue("menu " + menuType + " shown", position >= 0);
        return position;
    }

    @Test
    public void appSettingsTurnTheLockPushOff() throws Exception {
        // Menu type 10 opens the per-lock app settings.
        Intent settingsIntent = clickMenu(10, AppSettingActivity.class);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.cl_message_set).performClick();
        // Read with no wait after the click, so the message screen has to be started within
        // performClick.
        Intent pushIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageCtrlActivity.class.getName(), pushIntent.getComponent().getClassName());
        MessageCtrlActivity push = Robolectric.buildActivity(MessageCtrlActivity.class, pushIntent).setup().get();
        SwitchItem main = push.findViewById(R.id.main_message_ctrl);
        assertTrue("push on for a new lock", main.isChecked());
        ArrayList<View> caption = new ArrayList<>();
        main.findViewsWithText(caption, "Messages from this lock", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the switch is captioned", 1, caption.size());
        assertEquals("no uncaptioned switch that does nothing", View.GONE, push.findViewById(R.id.online_message_ctrl).getVisibility());

        main.performClick();
        // The switch is polled until it turns off, because the change does not land within
        // performClick.
        CloudTestSession.idleUntil(() -> !main.isChecked());
        assertFalse(main.isChecked());
        // getIsPush 0 in this user's relation row for the lock shows that the off state was stored
        // and not only drawn.
        assertEquals(0, DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(UserIdCache.getUserId(), (int) lockId).getIsPush());
    }

    /** On a phone with an enrolled finger, fingerprint unlock of the lock is switched on. */
    @Test
    public void fingerprintUnlockIsSwitchedOn() throws Exception {
        // The cached flag, the detected hardware and one enrolled fingerprint are all set before
        // the settings screen is built, so its setup sees a phone that can use fingerprints.
        HasFingerPrintApiCache.saveHasFingerPrintApi(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(session.app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, clickMenu(10, AppSettingActivity.class)).setup().get();
        SwitchItem finger = settings.findViewById(R.id.si_finger_set);
        assertFalse(finger.isChecked());

        finger.performClick();
        assertTrue(finger.isChecked());
        // Switching on stores a non-empty fingerprint password under this lock id.
        assertFalse(FingerPrintPasswordCache.getFingerPrintPassword(lockId).isEmpty());
    }

    @Test
    public void firmwareCheckOpensTheUpgradeScreen() throws Exception {
        // Menu type 11 opens the upgrade screen; its mac extra is the MAC held in the lock's local
        // row.
        Intent upgrade = clickMenu(11, UpDateBleActivity.class);
        assertEquals(DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getLockMac(), upgrade.getStringExtra("mac"));
        UpDateBleActivity screen = Robolectric.buildActivity(UpDateBleActivity.class, upgrade).setup().get();
        // the version the lock reported when it was added
        assertEquals(home.lock.getSoftwareVersion(), ((TextView) screen.findViewById(R.id.current_tv)).getText().toString());
        // the stand-in cloud publishes no newer firmware
        assertEquals(screen.getString(R.string.Localizable_LatestVersion),
                ((TextView) screen.findViewById(R.id.textView_content)).getText().toString());
        // With no newer version the upgrade button stays hidden.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.button_updata).getVisibility());
    }

    /** Firmware published for the lock's hardware is offered, downloaded and written to the lock over TI OAD. */
    @Test
    public void publishedFirmwareIsWrittenToTheLock() throws Exception {
        // a TI OAD image: its header (image id, length at 24, software version at 32), then the program
        byte[] image = new byte[36 + 600];
        // Only the image id bytes and byte 35 are set here; publishFirmware fills the length and
        // version fields before the image is encoded.
        System.arraycopy("OADIMG72".getBytes(), 0, image, 0, 8);
        image[35] = 0x01;
        publishFirmware(image);
        Intent upgrade = clickMenu(11, UpDateBleActivity.class);
        UpDateBleActivity screen = Robolectric.buildActivity(UpDateBleActivity.class, upgrade).setup().get();
        // The newest version shown is the softwareVersion that publishFirmware published.
        assertEquals("99000001", ((TextView) screen.findViewById(R.id.newest_tv)).getText().toString());

        // the screen waits 20 s for the lock to restart (an Rx timer), here on a clock the test turns
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // From here every computation-scheduler lookup returns the test clock, so Rx timers move
        // only when the loop below advances it; the finally block resets the plugins even when the
        // test fails.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Intent started;
        android.app.Activity update;
        try {
            screen.findViewById(R.id.button_updata).performClick();
            started = shadowOf(screen).getNextStartedActivity();
            update = CloudTestSession.launch(started);
            // Each poll advances the clock ten times by 30 ms, 300 ms in all, and idles the main
            // looper after each step so the work posted from the timer runs. The poll stops once
            // an alert dialog appears; a 20 s wait takes about 67 polls (20000 / 300).
            CloudTestSession.idleUntil(() -> {
                // a tick a millisecond, handed to the main thread, which is asked for 32 ahead at most
                for (int i = 0; i < 10; i++) {
                    clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.MILLISECONDS);
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            });
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        // The lock received exactly the published bytes, including the length and version that
        // publishFirmware wrote into them.
        assertArrayEquals(image, home.lock.getOadImage());
        // the bar's Version info shows the lock's versions
        TextView info = update.findViewById(R.id.right_tv);
        assertEquals(update.getString(R.string.version_info), info.getText().toString());
        // Clicking Version info shows a dialog fragment; idling the looper lets it attach before
        // shownDialog looks for it.
        info.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(CloudTestSession.shownDialog((androidx.fragment.app.FragmentActivity) update));
        assertEquals("99000001", home.lock.getSoftwareVersion());
        // the version read back from the lock, kept and shown
        assertEquals("99000001", DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getSoftwareVersion());
        // Confirming the alert ends the update; its result code and intent are passed back to the
        // upgrade screen through receiveResult, which then shows the new current version.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(screen).receiveResult(started, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("99000001", ((TextView) screen.findViewById(R.id.current_tv)).getText().toString());
        // the home's reload keeps the new version, and the upgrade screen opened again offers no update
        LockHome.syncDevices();
        assertEquals("99000001", DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getSoftwareVersion());
        // A new more screen is built from the same intent, so clickMenu works on a screen made
        // after the sync.
        more = Robolectric.buildActivity(MoreMenuActivity.class, more.getIntent()).setup().get();
        screen = Robolectric.buildActivity(UpDateBleActivity.class, clickMenu(11, UpDateBleActivity.class)).setup().get();
        assertEquals("99000001", ((TextView) screen.findViewById(R.id.current_tv)).getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.button_updata).getVisibility());
    }

    /** a TI OAD image's length (at 24) and software version 99 (at 32) set, published as firmware 99000001 for the lock */
    private void publishFirmware(byte[] image) throws Exception {
        // The length goes little-endian into bytes 24 to 27; for 36 + 600 bytes that is 636,
        // 0x027C, stored as 7C 02 00 00.
        java.nio.ByteBuffer.wrap(image, 24, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(image.length);
        // Byte 32 carries the software version that the published 99000001 matches; the whole
        // image is then sent Base64-encoded through the session's standinPublishLockFirmware call.
        image[32] = (byte) 0x99;
        com.google.gson.JsonObject firmware = new com.google.gson.JsonObject();
        firmware.addProperty("hardwareVersion", "01000001");
        firmware.addProperty("softwareVersion", "99000001");
        firmware.addProperty("content", java.util.Base64.getEncoder().encodeToString(image));
        session.standin("standinPublishLockFirmware", firmware);
    }

    /** The lock goes out of reach during a TI OAD update; the screen says it failed. */
    @Test
    public void lockLostDuringUpdateShowsFailure() throws Exception {
        // A far larger image than in the other tests, so the transfer is still running when the
        // disconnect below is sent.
        publishFirmware(new byte[36 + 60000]);
        UpDateBleActivity screen = Robolectric.buildActivity(UpDateBleActivity.class, clickMenu(11, UpDateBleActivity.class)).setup().get();
        screen.findViewById(R.id.button_updata).performClick();
        android.app.Activity update = CloudTestSession.launch(shadowOf(screen).getNextStartedActivity());
        TextView status = update.findViewById(R.id.tv);
        String upgrading = update.getString(R.string.zhengzai_shengji);
        // Polled with startsWith, since the upgrading text can have more after it.
        CloudTestSession.idleUntil(() -> status.getText().toString().startsWith(upgrading));
        java.util.List<android.bluetooth.BluetoothGatt> gatts = shadowOf(android.bluetooth.BluetoothAdapter
                .getDefaultAdapter().getRemoteDevice(home.lock.getAddress())).getBluetoothGatts();
        // The disconnect goes to the newest GATT of the lock's device, the one the update opened.
        shadowOf(gatts.get(gatts.size() - 1)).notifyDisconnection(home.lock.getAddress());
        String fail = update.getString(R.string.fail);
        CloudTestSession.idleUntil(() -> fail.equals(status.getText().toString()));
        assertEquals(fail, status.getText().toString());
    }

    /** The lock is seen but answers no connection for a TI OAD update; the screen says it failed. */
    @Test
    public void lockThatCannotBeConnectedShowsFailure() throws Exception {
        publishFirmware(new byte[36 + 600]);
        UpDateBleActivity screen = Robolectric.buildActivity(UpDateBleActivity.class, clickMenu(11, UpDateBleActivity.class)).setup().get();
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(home.lock.getAddress());
        // With the connection interceptor cleared the lock answers no connection; the GATT count
        // taken next lets the wait below notice the update's new attempt.
        shadowOf(device).setGattConnectionInterceptor(null);
        int tries = shadowOf(device).getBluetoothGatts().size();
        screen.findViewById(R.id.button_updata).performClick();
        android.app.Activity update = CloudTestSession.launch(shadowOf(screen).getNextStartedActivity());
        CloudTestSession.idleUntil(() -> shadowOf(device).getBluetoothGatts().size() > tries);
        // the connect timeout, the one retry and its timeout pass
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals(update.getString(R.string.fail), ((TextView) update.findViewById(R.id.tv)).getText().toString());
    }

    /** The lock already runs the version a TI OAD update offers it; the screen says it failed. */
    @Test
    public void lockAlreadyOnTheOfferedVersionShowsFailure() throws Exception {
        publishFirmware(new byte[36 + 600]);
        UpDateBleActivity screen = Robolectric.buildActivity(UpDateBleActivity.class, clickMenu(11, UpDateBleActivity.class)).setup().get();
        screen.findViewById(R.id.button_updata).performClick();
        // the version offered is the one the lock reads out as its firmware revision
        Intent started = shadowOf(screen).getNextStartedActivity().putExtra("version", home.lock.getSoftwareVersion());
        TextView status = CloudTestSession.launch(started).findViewById(R.id.tv);
        String fail = screen.getString(R.string.fail);
        CloudTestSession.idleUntil(() -> fail.equals(status.getText().toString()));
        assertEquals(fail, status.getText().toString());
    }

    @Test
    public void lockClockIsResetOverBluetooth() throws Exception {
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // Menu type 12 resets the lock clock; it first asks in a dialog, confirmed through
        // right_btn.
        CloudTestSession.row(menu, position(menu, 12)).performClick();
        UserInfoActivityTest.shownDialog(more).findViewById(R.id.right_btn).performClick();
        String done = more.getString(R.string.reset_lock_time_success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockIsDeletedFromTheLockAndTheAccount() throws Exception {
        // The delete action is the right-hand text of the second navigation bar.
        TextView delete = more.findViewById(R.id.navigationBar2).findViewById(R.id.right_tv);
        assertEquals(more.getString(R.string.delete), delete.getText().toString());
        delete.performClick();
        UserInfoActivityTest.shownDialog(more).findViewById(R.id.right_btn).performClick();
        String done = more.getString(R.string.del_success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // Both the lock's own state and the local lock row are cleared, and the sync below must
        // not bring the row back.
        assertFalse("lock cleared", home.lock.isAdded());
        assertEquals(null, DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
        // the account no longer lists it
        LockHome.syncDevices();
        assertEquals(null, DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
    }

    /** A user of the lock, not its owner, leaves it; the app no longer keeps the lock. */
    @Test
    public void userLeavesTheLock() throws Exception {
        session.signUp("13800000068", "secret68");
        // The owner, still logged in, adds the new account as an app user; the test then logs in
        // as that account, so UserIdCache and the sync below work for the new user, whose role
        // type reads back as 2.
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appAddAppUser(lockId, 1, "", "13800000068", 86, 2, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.login("13800000068", "secret68", null, CloudTestSession.UUID, l)).getResult());
        LockHome.syncDevices();
        assertEquals(2, DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(UserIdCache.getUserId(), (int) lockId).getRoleType());
        // Rebuilt after the login so the screen works for the non-owner user.
        more = Robolectric.buildActivity(MoreMenuActivity.class, more.getIntent()).setup().get();
        more.findViewById(R.id.navigationBar2).findViewById(R.id.right_tv).performClick();
        UserInfoActivityTest.shownDialog(more).findViewById(R.id.right_btn).performClick();
        // For a non-owner the same delete action finishes the screen; no toast is awaited, only
        // the finish and the removed local row.
        CloudTestSession.idleUntil(more::isFinishing);
        assertTrue(more.isFinishing());
        assertEquals(null, DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
    }

    /** The owner hands the lock to another account, which then owns it. */
    @Test
    public void lockIsHandedToAnotherAccount() throws Exception {
        // The receiving account has to exist before the transfer.
        session.signUp("13800000066", "secret66");
        androidx.fragment.app.FragmentActivity transfer = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                clickMenu(29, com.alvalix.smart.hxj3_0.user.lockuser.HxjTransferKeyGroupActivity.class));
        com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivityTest.assertAccountForm(transfer, R.id.rg_account_type, R.id.et_account_no);
        ((TextView) transfer.findViewById(R.id.et_account_no)).setText("13800000066");
        transfer.findViewById(R.id.btn_save).performClick();
        // The transfer is confirmed in its dialog; success starts MainActivity.
        CloudTestSession.pressDialog(transfer, null, R.id.right_btn);
        session.assertStarted(com.alvalix.smart.hxj3_0.MainActivity.class.getName());
        assertEquals("no longer in the store the device list reads", null, DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
        // the first account no longer lists the lock; the other one lists it as its owner
        LockHome.syncDevices();
        assertEquals(null, DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.login("13800000066", "secret66", null, CloudTestSession.UUID, l)).getResult());
        LockHome.syncDevices();
        // Logged in as the receiver, the sync lists the lock with role type 1, the value the
        // unknown-account test also reads for the account that added the lock.
        assertEquals(1, DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(UserIdCache.getUserId(), (int) lockId).getRoleType());
    }

    @Test
    public void lockStaysWhenTheOtherAccountIsUnknown() throws Exception {
        androidx.fragment.app.FragmentActivity transfer = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                clickMenu(29, com.alvalix.smart.hxj3_0.user.lockuser.HxjTransferKeyGroupActivity.class));
        ((TextView) transfer.findViewById(R.id.et_account_no)).setText("13800000067");
        transfer.findViewById(R.id.btn_save).performClick();
        CloudTestSession.pressDialog(transfer, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("account not found[500002]", ShadowToast.getTextOfLatestToast());
        // No MainActivity start is queued, and after a sync the first account still holds the lock
        // with role type 1.
        assertEquals(null, session.nextStarted(com.alvalix.smart.hxj3_0.MainActivity.class.getName()));
        LockHome.syncDevices();
        assertEquals(1, DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(UserIdCache.getUserId(), (int) lockId).getRoleType());
    }

    @Test
    public void qrCodeCarriesTheLockForAdding() throws Exception {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, clickMenu(13, QrCodeActivity.class)).setup().get();
        // The pixels are read out of the shown bitmap as ARGB ints with a row stride equal to the
        // width, the layout RGBLuminanceSource takes.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The QR text is the fixed prefix, a vertical bar and the des lock id from the lock's
        // local row.
        assertEquals("hxj.addLock.com|" + DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getDesLockId(), text);
    }

    @Test
    public void helpDialsTheHotlineAndShowsTheUserGuide() throws Exception {
        // Menu type 14 opens the help screen.
        HelperInfoActivity help = Robolectric.buildActivity(HelperInfoActivity.class, clickMenu(14, HelperInfoActivity.class)).setup().get();
        String phone = ((com.alvalix.smart.view.CommonItem) help.findViewById(R.id.hotLine_ci)).getRightTextView().getText().toString();
        assertFalse(phone.isEmpty());
        help.findViewById(R.id.hotLine_ci).performClick();
        // Dialing needs a confirmation; the ACTION_DIAL intent then carries the hotline shown on
        // the row as a tel: URI.
        UserInfoActivityTest.shownDialog(help).findViewById(R.id.right_btn).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());

        help.findViewById(R.id.userGuide_ci).performClick();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals(android.view.View.GONE, guide.findViewById(R.id.tv).getVisibility());
        // the page the web view loads is served by the cloud
        String url = shadowOf((android.webkit.WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL the web view loaded is fetched directly and has to answer HTTP 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void gatewaysThatHearTheLockAreListed() throws Exception {
        // The gateway is added and made to hear the lock's MAC at RSSI -61 before the sync, so the
        // rebuilt more screen is made from data that includes it.
        CloudTestSession.addGateway("11:22:33:44:76:02", "GW0376002");
        session.gatewayHears("11:22:33:44:76:02", DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getLockMac(), -61);
        LockHome.syncDevices();
        more = Robolectric.buildActivity(MoreMenuActivity.class, more.getIntent()).setup().get();

        // Menu type 35 opens the list of gateways that hear the lock.
        android.app.Activity list = CloudTestSession.launch(clickMenu(35,
                com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist.LockWeakBindGatewayListActivity.class));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // Rows arrive after launch; exactly one gateway is expected, with its MAC as the first
        // subtitle.
        CloudTestSession.idleUntil(() -> rows.getData().size() == 1);
        assertEquals("11:22:33:44:76:02", ((com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell) rows.getData().get(0)).subTitle1);
        // below the header, a row holds the signal picture, the name above the MAC, the signal and the state side by side
        View row = CloudTestSession.row(list.findViewById(R.id.recycler_view), 1), title = row.findViewById(R.id.tv_title), column = (View) title.getParent();
        // Edges are compared: the icon ends before the column starts, and the title ends above the
        // subtitle.
        assertTrue(row.findViewById(R.id.img_icon).getRight() <= column.getLeft() && title.getBottom() <= row.findViewById(R.id.tv_subTitle).getTop());
        assertTrue(column.getRight() <= row.findViewById(R.id.tv_rssi).getLeft() && row.findViewById(R.id.tv_rssi).getRight() <= row.findViewById(R.id.tv_status).getLeft());
    }
}
