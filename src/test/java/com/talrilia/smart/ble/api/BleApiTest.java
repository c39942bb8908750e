/*
 * Drives BleApi and BleOTAApi end to end under Robolectric against an OldStandInLock installed at
 * a fixed MAC and a CloudServer. The BLE jobs covered are scanning, joining, opening, reading the
 * unlock count, syncing and exporting logs, and sending a firmware image. Each test first logs in
 * through AlvalixApi so a join can register with the cloud, or seeds a stored BleAuthInfo through
 * addedLock. Replies come back through listeners on the main looper, so await and awaitCloud keep
 * idling the looper and sleeping until a result lands or a deadline passes. setUp and tearDown
 * bracket each test in that order: adapter on, lock installed and advertising, SDK pointed at the
 * server, and the reverse afterwards.
 */
package com.talrilia.smart.ble.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.UnlockRecordActivity;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ZipUtils;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.ble.bxble.OTA_SDK.IBxotaListener;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.SyncLockLogsEvent;
import com.talrilia.smart.bo.BleAuthInfo;
import com.talrilia.smart.dao.BleAuthDao;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.api.common.EventDataListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.CloudServer;
import standin.lock.OldStandInLock;

/**
 * The older locks' jobs through BleApi as the padlock, record and update screens call it, against
 * the older lock stand-in (and the cloud stand-in for the registration step of the join).
 */
@RunWith(RobolectricTestRunner.class)
public class BleApiTest {
    /**
     * The MAC the lock is installed under; the assertions compare against lock.getMac() rather
     * than this string.
     */
    private static final String ADDRESS = "C2:33:44:55:66:77";
    /**
     * The DNA key and root author code that addedLock writes into both the lock and the stored
     * BleAuthInfo, so the app's auth agrees with what the lock holds.
     */
    private static final String DNA_KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String ROOT = "1A2B3C4D";

    /**
     * Recreated in each setUp, so records and added state from one test do not carry into the
     * next.
     */
    private OldStandInLock lock;
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // The shadow adapter is switched on and enabled, so the BLE calls under test see Bluetooth
        // as available.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        lock = new OldStandInLock(ADDRESS);
        // The lock is installed before it advertises, and it advertises before any scan starts,
        // because a scan only reports what was advertised earlier.
        lock.install();
        // a scan reports what was advertised before it started
        lock.advertise();
        server = new CloudServer(0, 0).start();
        // The server's URL goes into the setting before TalriLiaApplication.startSdk is called, so
        // the SDK is started against this test's server.
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        TalriLiaApplication.startSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws InterruptedException {
        // Scans and BLE links are torn down and the cloud connection dropped before the server
        // stops.
        BleApi.cancelScanAll();
        BleApi.clearAllBle();
        AlvalixApi.disConnectServer();
        server.stop();
        // Clearing the setting keeps anything started later from reaching this stopped server.
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
        // A hundred looper passes let callbacks posted during teardown run before the next test
        // starts.
        idle(100);
    }

    @Test
    public void padlockIsFoundAndJoined() throws Exception {
        // The join's registration step goes to the cloud, so an account is created and signed in
        // first.
        login("13800000011", "secret1");
        List<BroadcastData> found = new ArrayList<>();
        // The callback gets the whole list found so far on each call, so it replaces the contents
        // of found instead of appending.
        BleApi.startScanAll(datas -> {
            found.clear();
            found.addAll(datas);
        }, -80);
        // Ten looper passes let the advertisement from setUp reach the callback before the scan is
        // cancelled.
        idle(10);
        BleApi.cancelScanAll();
        // Exactly one device, the lock from setUp, which advertises lock type 1 and a paired flag
        // of 0 before it is joined.
        assertEquals(1, found.size());
        BroadcastData padlock = found.get(0);
        assertEquals(lock.getMac(), padlock.getMacHexString());
        assertEquals(1, padlock.getLockType());
        assertEquals(0, padlock.getIsPairedFlag());

        // The join takes the MAC and chip type from the broadcast, and its listener receives a
        // CheckLockInitInfoEvent carrying the door lock info the cloud returned.
        BleBaseEvent joined = await(l -> BleApi.bleJoinUp(padlock.getMacHexString(), padlock.getChipType(), l));

        assertEquals(0, joined.getResult());
        assertTrue(joined instanceof CheckLockInitInfoEvent);
        CheckLockInitInfoEvent event = (CheckLockInitInfoEvent) joined;
        // The stored lock MAC is lower case, so the lock's MAC is lowered before the comparison.
        assertEquals(lock.getMac().toLowerCase(), event.getServerDoorLockInfo().getDoorLockInfo().getLockMac());
        assertTrue(lock.isAdded());
        // After the join, BleManager holds the same DNA key and author code as the lock.
        assertEquals(lock.getDnaKey(), BleManager.getDNAKey(lock.getMac()));
        assertEquals(lock.getRootAuthCode(), BleManager.getAuthorCode(lock.getMac()));
    }

    /** A lock joined on the add's unauthorized session opens afterwards on that link. */
    @Test
    public void joinedLockOpens() throws Exception {
        login("13800000012", "secret1");
        // a padlock answering the binary DNA: its join presents no author code
        OldStandInLock binary = new OldStandInLock("C2:33:44:55:66:78", 6, 1, 0);
        binary.install();
        binary.advertise();
        // Chip type 1 is passed directly here instead of being taken from a scan result.
        assertEquals(0, await(l -> BleApi.bleJoinUp(binary.getMac(), 1, l)).getResult());
        // the auth the app keeps for the lock it joined
        BleAuthInfo auth = new BleAuthInfo();
        auth.setLockMac(binary.getMac());
        auth.setLockKeyId(1);
        auth.setAuthCode(binary.getRootAuthCode());
        auth.setDNAKey(binary.getDnaKey());
        auth.setAuthTime(System.currentTimeMillis());
        BleAuthDao.updateBleAuthInfo(auth);

        BleBaseEvent opened = await(l -> BleApi.openLock(binary.getMac(), 1.0, l));

        assertTrue(opened instanceof OpenLockEvent);
        assertEquals(0, opened.getResult());
        // A single record on this lock shows that the open reached it over the link the join left.
        assertEquals(1, binary.getRecords().size());
    }

    @Test
    public void openLock() throws Exception {
        // The lock starts out already added with DNA_KEY and ROOT, so this test needs no login or
        // join.
        addedLock();

        BleBaseEvent opened = await(l -> BleApi.openLock(lock.getMac(), 1.0, l));

        assertTrue(opened instanceof OpenLockEvent);
        assertEquals(0, opened.getResult());
        // Battery and duration are read from the lock's open reply; the record's key id 3 is the
        // slot addedLock stored, so the app opened with its own key slot.
        assertEquals(90, ((OpenLockEvent) opened).getBattery());
        assertEquals(3, ((OpenLockEvent) opened).getDuration());
        assertEquals(1, lock.getRecords().size());
        assertEquals(3, lock.getRecords().get(0).lockKeyId);
        // The link stays authenticated after the open.
        assertTrue(BleManager.getBleGatt(lock.getMac()).isAuthored());
    }

    @Test
    public void unlockRecordsAreSyncedAndExported() throws Exception {
        addedLock();
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, 5, 8, 30, 15);
        // Milliseconds are zeroed because getUnlockTime must equal time.getTimeInMillis() exactly,
        // and the time read back carries no milliseconds.
        time.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 7; i++) {
            // Seven records with key ids 10 through 16 and key type 4, all at the same time.
            lock.getRecords().add(new OldStandInLock.Record(10 + i, 4, time));
        }

        // The count is read first, and the sync below uses it as the number of records to fetch.
        BleBaseEvent amount = await(l -> BleApi.readUnlockAmount(lock.getMac(), l));
        assertEquals(0, amount.getResult());
        int count = ((ReadUnlockAmountEvent) amount).getUnLockAmount();
        assertEquals(7, count);

        // 7 records come in two packets (5 + 2) and are handed on together
        BleBaseEvent synced = await(l -> BleApi.syncLockLogs(lock.getMac(), 0, count, l));
        assertEquals(0, synced.getResult());
        List<LockLog> logs = ((SyncLockLogsEvent) synced).getLockLogs();
        assertEquals(7, logs.size());
        // The last log has key id 16, which is 10 + 6, so the order is kept across both packets.
        assertEquals(16, logs.get(6).getKeyId());
        assertEquals(4, logs.get(0).getKeyType());
        assertEquals(time.getTimeInMillis(), logs.get(0).getUnlockTime());

        // the export screen's lines
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder text = new StringBuilder();
        for (LockLog log : logs) {
            // Each line is built the way the export screen builds it: time, four spaces, user
            // label and key id, the use label, the key type name, and the unlock label.
            text.append(DateUtil.milliSecondToYmdHms(log.getUnlockTime())).append("    ")
                    .append(context.getString(R.string.account_user)).append(" ").append(log.getKeyId())
                    .append(" ").append(context.getString(R.string.use)).append(" ")
                    .append(LockUtil.getKeyType(log.getKeyType())).append(" ")
                    .append(context.getString(R.string.unlock)).append("\n");
        }
        File dir = new File(context.getCacheDir(), "Alvalix");
        // writeTxtToFile takes the folder path, with a trailing slash, separately from the file
        // name.
        StringTool.writeTxtToFile(text.toString(), dir.getPath() + "/", "Records.txt");
        List<String> lines = Files.readAllLines(new File(dir, "Records.txt").toPath(), StandardCharsets.UTF_8);
        assertEquals(7, lines.size());
        assertTrue(lines.get(0).startsWith(DateUtil.milliSecondToYmdHms(time.getTimeInMillis()) + "    "));
        // The last line holds key id 16 between spaces.
        assertTrue(lines.get(6).contains(" 16 "));
    }

    /** The record screen's export reads all 60 records in chunks into Records.txt and shares it. */
    @Test
    public void recordScreenExportsEveryRecord() throws Exception {
        addedLock();
        for (int i = 0; i < 60; i++) {
            lock.getRecords().add(new OldStandInLock.Record(10 + i, 4, Calendar.getInstance()));
        }
        // FileProvider keeps the folders it found first for the process, while each test has its own
        Map<?, ?> providerRoots = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        // The cache is cleared before the screen starts, so this test's folders are resolved
        // afresh, and cleared again at the end for the next test.
        providerRoots.clear();
        // The screen gets the lock's MAC through the mac extra, and setup() takes it through its
        // lifecycle.
        ActivityController<UnlockRecordActivity> controller = Robolectric.buildActivity(UnlockRecordActivity.class,
                new Intent().putExtra("mac", lock.getMac())).setup();
        UnlockRecordActivity screen = controller.get();
        // The right title button starts the export; null stands in for the clicked view.
        screen.onRightClick(null);
        long deadline = System.currentTimeMillis() + 30000;
        // The loop polls the looper for up to 30 seconds, until the screen starts its next
        // activity, which is expected to be the share chooser.
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            idle(1);
            Thread.sleep(2);
        }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        // The export writes under ZipUtils' root path, not under the cache folder used in the
        // previous test.
        File records = new File(ZipUtils.getRootFilePath() + "Alvalix/", "Records.txt");
        assertEquals(60, Files.readAllLines(records.toPath(), StandardCharsets.UTF_8).size());
        // The activity is destroyed before the cache is cleared, so nothing from it resolves
        // folders afterwards.
        controller.destroy();
        providerRoots.clear();
    }

    @Test
    public void firmwareImageIsSentThroughOta() throws Exception {
        addedLock();
        byte[] image = new byte[1000];
        for (int i = 0; i < image.length; i++) {
            // Each byte is i * 7 truncated to a byte (index 37 gives 259, stored as 3), so the
            // bytes vary and a chunk sent out of place would fail the array comparison.
            image[i] = (byte) (i * 7);
        }
        AtomicBoolean complete = new AtomicBoolean();
        AtomicReference<String> error = new AtomicReference<>();
        List<Float> progress = new ArrayList<>();
        // Only completion and progress are recorded; the other callbacks are left empty.
        IBxotaListener screen = new IBxotaListener() {
            @Override
            public void onOtaRequeSuccess() {
            }

            @Override
            public void onComplete() {
                complete.set(true);
            }

            @Override
            public void onUpdataProgress(float percent) {
                progress.add(percent);
            }

            @Override
            public void onbindGattBXOTAService() {
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnect() {
            }

            @Override
            public void logPrint(String info) {
            }
        };

        // The image goes in as a stream, errors are routed into error, and the remaining arguments
        // are left null.
        BleOTAApi.OTA(lock.getMac(), null, new ByteArrayInputStream(image), error::set, null, null, screen);
        long deadline = System.currentTimeMillis() + 20000;
        // The loop ends on completion, on the first error, or after 20 seconds.
        while (!complete.get() && error.get() == null && System.currentTimeMillis() < deadline) {
            idle(1);
            Thread.sleep(2);
        }
        // Extra passes deliver any callbacks still queued on the looper before the checks run.
        idle(10);

        assertEquals(null, error.get());
        assertTrue(complete.get());
        assertArrayEquals(image, lock.getReceivedImage());
        // The last progress reported is 100, within 0.01.
        assertEquals(100f, progress.get(progress.size() - 1), 0.01f);
    }

    /** The lock as an earlier join left it, and the auth the app keeps for it. */
    private void addedLock() {
        // The lock is marked added with DNA_KEY and ROOT, and the same pair is saved as the app's
        // auth for slot 3, leaving both sides as a completed join would.
        lock.setAdded(DNA_KEY, ROOT);
        BleAuthInfo auth = new BleAuthInfo();
        auth.setLockMac(lock.getMac());
        auth.setLockKeyId(3);
        auth.setAuthCode(ROOT);
        auth.setDNAKey(DNA_KEY);
        auth.setAuthTime(System.currentTimeMillis());
        BleAuthDao.updateBleAuthInfo(auth);
    }

    /** runs the call and waits (idling the main looper) for its event */
    private BleBaseEvent await(Consumer<BleEventDataListener> call) throws InterruptedException {
        AtomicReference<BleBaseEvent> result = new AtomicReference<>();
        // The listener is result::set, so the loop stops as soon as any event has been stored.
        call.accept(result::set);
        // Each pass idles the looper once and sleeps 2 ms, letting work on other threads post
        // back, for up to 30 seconds.
        long deadline = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            idle(1);
            Thread.sleep(2);
        }
        // The test fails with "no reply" if no event arrived before the deadline.
        assertNotNull("no reply", result.get());
        return result.get();
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            // One idle runs the tasks queued now, so several passes are needed for tasks that
            // earlier tasks post.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Uses the same polling as await, but for cloud events, with a 15-second deadline and 5 ms
     * sleeps.
     */
    private BaseEvent awaitCloud(Consumer<EventDataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            idle(1);
            Thread.sleep(5);
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    /**
     * Registers a new account and signs in: request an SMS code, read it from the server, sign up
     * with it, then log in, and every step must return result 0.
     */
    private void login(String phone, String password) throws InterruptedException {
        assertEquals(0, awaitCloud(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, phone, "u", 86, l)).getResult());
        // The server hands back the code it sent to this phone, so the sign-up can use it.
        String code = server.sentCode(phone);
        assertEquals(0, awaitCloud(l -> AlvalixApi.appUsersSignUp(1, phone, password, code, 86, "u", l)).getResult());
        assertEquals(0, awaitCloud(l -> AlvalixApi.login(phone, password, null, "u", l)).getResult());
    }
}
