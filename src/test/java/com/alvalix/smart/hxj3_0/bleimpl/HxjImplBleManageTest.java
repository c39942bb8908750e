/*
 * Runs HxjImplBleManage's lock commands end to end under Robolectric against a StandInLock
 * advertised at ADDRESS. Each test first calls addLock, which scans, adds the lock, reads its
 * parameters, uploads it to the cloud, stores the cloud record and confirms pairing, then returns
 * the stored DoorLockInfo. Every later command gets a fresh authorisation from auth, which asks
 * AuthManager, and runs through await, which hands it a FunCallback and turns the looper until the
 * first response or failure. The session, the lock and the manager are shared by setUp, the tests
 * and tearDown. setUp turns Bluetooth on and logs in before the lock is advertised, and tearDown
 * disconnects and waits until the manager reports no connection before stopping the session.
 */
package com.alvalix.smart.hxj3_0.bleimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.AuthCode;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppDoorLockLogEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import standin.lock.StandInLock;

/**
 * The lock jobs through HxjImplBleManage, called as the screens call it (the add screen, the home
 * screen's view model, the password-key screens and the log screen), with AuthManager getting the
 * authorisation from the cloud stand-in, against the lock stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HxjImplBleManageTest {
    /**
     * The tests read the MAC back through lock.getMac() instead of this constant, and compare it
     * case-insensitively wherever the library reports it.
     */
    private static final String ADDRESS = "C1:22:33:44:55:88";

    private final CloudTestSession session = new CloudTestSession();
    private StandInLock lock;
    /**
     * Fetched through getInstance in setUp; tearDown disconnects it before the next test runs.
     */
    private HxjImplBleManage manage;

    @Before
    public void setUp() throws Exception {
        session.start();
        // Bluetooth is switched on before the lock is advertised and before addLock starts its
        // scan.
        StandInLocks.bluetoothOn();
        session.registerAndLogin("13800000188", "secret18");
        lock = StandInLocks.advertised(ADDRESS);
        manage = HxjImplBleManage.getInstance(session.app);
    }

    @After
    public void tearDown() throws InterruptedException {
        manage.disConnectBle(null);
        // Waits until isConnect turns false, so the session is not stopped while the manager still
        // reports a link.
        CloudTestSession.idleUntil(() -> !manage.isConnect());
        session.stop();
    }

    /** Scan, add command, parameters, cloud upload and pairing, as AddHXJ01BleActivity runs them. */
    @Test
    public void lockFoundByScanIsAddedWithItsAuthInfo() throws Exception {
        DoorLockInfo stored = addLock();

        assertTrue(lock.isAdded());
        assertEquals(lock.getMac(), stored.getLockMac());
        assertEquals(StandInLock.PROTOCOL_VER, stored.getBleProtocolVer());
        assertEquals(LockType.BLE_MIX_LOCK.value(), stored.getLockType());
        // the auth the other screens get for this lock is the one the lock made
        BlinkyAuthAction auth = auth(stored);
        assertEquals(lock.getDnaKey(), auth.getDnaKey());
        assertTrue(lock.getRootAuthCode().equalsIgnoreCase(auth.getAuthCode()));
    }

    /** RF module pairing, as Hxj01BindToH1MainActivity runs it before binding the lock to a gateway. */
    @Test
    public void rfModuleIsPaired() throws Exception {
        DoorLockInfo info = addLock();
        BlinkyAction action = new BlinkyAction();
        action.setBaseAuthAction(auth(info));
        // Reuses the authorisation fetched for the stored lock; only a successful response is
        // required.
        Response<Object> paired = await(cb -> manage.rfModulePairing(action, "", cb));
        assertTrue("pairing: " + paired, paired.isSuccessful());
    }

    /** Connect (parameters) and open, as BlinkyViewModel runs them for HomeFragment. */
    @Test
    public void openLock() throws Exception {
        DoorLockInfo info = addLock();
        List<String> events = new ArrayList<>();
        // The callback is set before any command, so it catches the unlock event the lock pushes
        // after openLock; Links leaves every other callback empty.
        manage.setLinkCallBack(new Links() {
            @Override
            public void onEventReport(String recordHex, int cmdVersion, String lockMac) {
                // Each event adds two entries, the MAC and then the record hex, so a single event
                // gives the size of 2 checked below.
                events.add(lockMac);
                events.add(recordHex);
            }
        });
        BlinkyAction connect = new BlinkyAction();
        connect.setBaseAuthAction(auth(info));
        // getSysParam is the connect step: after it, the manager reports a link, an authenticated
        // link and this lock's MAC.
        Response<SysParamResult> params = await(cb -> manage.getSysParam(connect, cb));
        assertTrue(params.isSuccessful());
        assertTrue(lock.getMac().equalsIgnoreCase(params.getLockMac()));
        // The same 87 comes back as power in the unlock result below.
        assertEquals(Integer.valueOf(87), params.body().getElectricNum());
        // what the view model reads back when the home screen is rebuilt, and checks before opening
        assertTrue(manage.isConnect());
        assertTrue(manage.isConnectedAndAuthenticated());
        assertTrue(lock.getMac().equalsIgnoreCase(manage.getCurrentConnectLockMac()));

        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(auth(info));
        Response<HxBLEUnlockResult> opened = await(cb -> manage.openLock(open, cb));

        assertTrue(opened.isSuccessful());
        assertTrue(lock.getMac().equalsIgnoreCase(opened.getLockMac()));
        assertEquals(87, opened.body().power);
        // One opening adds one record; recordsAreSyncedAndParsed counts on this when it expects 6
        // records.
        assertEquals(1, lock.getRecordCount());
        // the unlock event the lock pushes reaches the screen's callback and is uploaded
        CloudTestSession.idleUntil(() -> !events.isEmpty());
        assertEquals(2, events.size());
        assertEquals(lock.getMac(), events.get(0));
        // from the end flag on: command 10, then event number 1, type 04 (unlocked), key group 1
        String record = events.get(1);
        // With two hex characters per byte, substring(2, 4) is byte 1 and substring(16, 26) is
        // bytes 8 to 12.
        assertEquals("0A", record.substring(2, 4));
        assertEquals("0001040001", record.substring(16, 26));
        // The event counts as uploaded only if some cloud log's related operation equals the
        // record hex exactly, so any change in case or prefix fails.
        AppDoorLockLogEvent logs = (AppDoorLockLogEvent) CloudTestSession.await(
                l -> AlvalixApi.appDoorLockLog(info.getLockId(), info.getUseType(), 0, 20, l));
        boolean uploaded = false;
        for (ServerDoorLockLog log : logs.getServerDoorLockLogList()) {
            uploaded |= record.equals(log.getDoorLockLog().getRelatedOperation());
        }
        assertTrue("event uploaded", uploaded);
    }

    /** A password key added as KeyAddPswActivity does, then deleted as PswKeyDetailActivity does. */
    @Test
    public void passwordKeyIsAddedAndDeleted() throws Exception {
        DoorLockInfo info = addLock();
        AddLockKeyAction addKey = new AddLockKeyAction();
        addKey.setBaseAuthAction(auth(info));
        // Type 2, group 1, the password and the valid number 255 are read back below from the key
        // the lock stored.
        addKey.setAddedKeyType(2);
        addKey.setPassword("135790");
        addKey.setAddedKeyGroupId(1);
        addKey.setLocalRemoteMode(1);
        addKey.setModifyTimestamp((int) (System.currentTimeMillis() / 1000));
        addKey.setVaildNumber(255);
        addKey.setAuthorMode(1);
        addKey.setVaildMode(0);
        addKey.setValidStartTime(0L);
        addKey.setValidEndTime(-1L);

        Response<AddLockKeyResult> added = await(cb -> manage.addLockKey(addKey, cb));

        assertTrue(added.isSuccessful());
        // The id returned by the lock is the key under which lock.getKeys() holds the new key.
        int lockKeyId = added.body().getLockKeyId();
        StandInLock.Key key = lock.getKeys().get(lockKeyId);
        assertNotNull(key);
        assertEquals("135790", key.secret);
        assertEquals(2, key.keyType);
        assertEquals(1, key.keyGroupId);
        assertEquals(255, key.count);

        DelLockKeyAction del = new DelLockKeyAction();
        // Deletes by the id the lock returned; the table must then be empty, because this is the
        // only key added.
        del.setDeleteKeyID(lockKeyId);
        del.setDeleteMode(0);
        del.setDeleteKeyType(2);
        del.setBaseAuthAction(auth(info));
        Response<Object> deleted = await(cb -> manage.delLockKey(del, cb));

        assertTrue(deleted.isSuccessful());
        assertTrue(lock.getKeys().isEmpty());
    }

    /** Record count, then pages of 5 from the running total, as LockLogActivity syncs them. */
    @Test
    public void recordsAreSyncedAndParsed() throws Exception {
        DoorLockInfo info = addLock();
        // Four openings and then two password adds make six records in that order: indexes 0 to 3
        // are unlocks, 4 is the first add and 5 is the second.
        for (int i = 0; i < 4; i++) {
            OpenLockAction open = new OpenLockAction();
            open.setBaseAuthAction(auth(info));
            assertTrue(this.<HxBLEUnlockResult>await(cb -> manage.openLock(open, cb)).isSuccessful());
        }
        for (String password : new String[]{"246802", "864200"}) {
            AddLockKeyAction add = new AddLockKeyAction();
            add.setBaseAuthAction(auth(info));
            // These adds set only type, group and password, fewer fields than in
            // passwordKeyIsAddedAndDeleted.
            add.setAddedKeyType(2);
            add.setAddedKeyGroupId(1);
            add.setPassword(password);
            assertTrue(this.<AddLockKeyResult>await(cb -> manage.addLockKey(add, cb)).isSuccessful());
        }

        BlinkyAction count = new BlinkyAction();
        count.setBaseAuthAction(auth(info));
        Response<Integer> total = await(cb -> manage.getRecordNum(count, cb));
        assertTrue(total.isSuccessful());
        assertEquals(Integer.valueOf(6), total.body());

        // read is the running offset, and each page asks for up to 5 records from it. With 6
        // records the first page gives 5 (read becomes 5) and the second gives 1, which ends the
        // loop.
        int read = 0;
        String content = "";
        List<HXRecordBaseModel> records = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        LockRecordDataResult page;
        do {
            SyncLockRecordAction action = new SyncLockRecordAction(read, 5, 1);
            action.setBaseAuthAction(auth(info));
            Response<LockRecordDataResult> response = await(cb -> manage.syncLockRecord(action, cb));
            assertTrue(response.isSuccessful());
            page = response.body();
            pages.add(page.getLogNum());
            read += page.getLogNum();
            // The first two hex characters of each page are dropped before joining, so content
            // holds only record data: 6 records of 18 characters make 108.
            content = content.concat(page.getLogContentStr().substring(2));
            records.addAll(page.getLog1Array());
        } while (page.getLogNum() == 5);

        assertEquals(Arrays.asList(5, 1), pages);
        assertEquals(6 * 18, content.length());
        for (int i = 0; i < 4; i++) {
            assertTrue(records.get(i) instanceof HXRecordUnlockModel);
        }
        // Index 5 is the second password add. Its record time must lie within 120 seconds of now.
        HXRecordAddKeyModel second = (HXRecordAddKeyModel) records.get(5);
        assertEquals(2, second.getKeyType());
        assertEquals(1, second.getOperKeyGroupId());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - second.getRecordTime()) < 120);
        // the screen then uploads what it read
        String logs = content;
        // Uploads the joined content under the lock id cast to int; a result of 0 is required, as
        // for the other cloud calls here.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSynLockRecord((int) info.getLockId(), 1, logs, l)).getResult());
    }

    /**
     * Finds the advertised lock, adds it and stores the cloud's record of it, as the add screen
     * does, and returns the stored lock the other screens work on.
     */
    private DoorLockInfo addLock() throws Exception {
        AtomicReference<HxjBluetoothDevice> found = new AtomicReference<>();
        // The scan gets 30 * 1000 as its time limit. The filter keeps an unpaired, discoverable
        // device named HSJ-LOCK with RSSI above -80, and compareAndSet keeps the first match
        // across result batches.
        HxjScanner.getInstance().startScan(30 * 1000, session.app, new HxjScanCallback() {
            @Override
            public void onHxjScanResults(List<HxjBluetoothDevice> results) {
                for (HxjBluetoothDevice device : results) {
                    if (!device.isPaired() && device.isDiscoverable() && device.getRssi() > -80
                            && "HSJ-LOCK".equals(device.getName())) {
                        found.compareAndSet(null, device);
                    }
                }
            }
        });
        CloudTestSession.idleUntil(() -> found.get() != null);
        // The scan is stopped as soon as a device is found, before the add command runs.
        HxjScanner.getInstance().stopScan();
        HxjBluetoothDevice device = found.get();
        assertNotNull("lock found by the scan", device);
        assertEquals(lock.getMac(), device.getMac());

        BlinkyAuthAction authAction = new BlinkyAuthAction.Builder().hxjBluetoothDevice(device).build();
        // addDevice takes the chip type from the scan result; this step requires code 1 instead of
        // isSuccessful.
        Response<DnaInfo> dna = await(cb -> manage.addDevice(authAction, device.getChipType(), cb));
        assertEquals("add: " + dna, 1, dna.code());
        // The auth action is filled from the add result (protocol version, root code, AES key,
        // MAC, key group 0) and used for the parameter read and the pairing before the cloud has
        // the lock.
        authAction.setBleProtocolVer(dna.body().getProtocolVer());
        authAction.setAuthCode(dna.body().getAuthorizedRoot());
        authAction.setDnaKey(dna.body().getDnaAes128Key());
        authAction.setMac(dna.body().getMac());
        authAction.setKeyGroupId(0);
        authAction.setHxjBluetoothDevice(device);
        // The root, user and temp-user codes are numbered 1, 2 and 3 and uploaded together with
        // the AES key.
        List<AuthCode> codes = Arrays.asList(new AuthCode(dna.body().getAuthorizedRoot(), 1),
                new AuthCode(dna.body().getAuthorizedUser(), 2), new AuthCode(dna.body().getAuthorizedTempUser(), 3));
        DoorLockAuthCode authCode = new DoorLockAuthCode(dna.body().getDnaAes128Key(), new ArrayList<>(codes));

        BlinkyAction readParams = new BlinkyAction();
        readParams.setBaseAuthAction(authAction);
        Response<SysParamResult> params = await(cb -> manage.getSysParam(readParams, cb));
        assertTrue("parameters: " + params, params.isSuccessful());

        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setChipType(device.getChipType());
        // The MAC is lowercased for the cloud record; the lookup at the end uses lock.getMac().
        base.setLockMac(dna.body().getMac().toLowerCase());
        base.setLockType(dna.body().getDeviceType());
        base.setBleProtocolVer(dna.body().getProtocolVer());
        base.setHardwareVersion(dna.body().getHardWareVer());
        base.setSoftwareVersion(dna.body().getSoftWareVer());
        AtomicReference<ServerDoorLockInfo> uploaded = new AtomicReference<>();
        // The callback asserts result 0 and keeps the server's record of the lock. After the wait,
        // that record is written to the local database so DoorLockInfoDao can return it.
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, authCode, base.getHardwareVersion(),
                base.getSoftwareVersion(), event -> {
                    assertEquals(0, event.getResult());
                    uploaded.set(event.getServerDoorLockInfo());
                });
        CloudTestSession.idleUntil(() -> uploaded.get() != null);
        assertNotNull("uploaded", uploaded.get());
        DatabaseUtil.updateServerDoorLockInfo(uploaded.get());

        BlinkyAction pair = new BlinkyAction();
        pair.setBaseAuthAction(authAction);
        // Pairing is confirmed last, after the cloud holds the lock; the failure message includes
        // the response.
        Response<Object> paired = await(cb -> manage.pairSuccessInd(pair, true, cb));
        assertTrue("pair: " + paired, paired.isSuccessful());
        return DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac());
    }

    /** The auth AuthManager gets from the cloud for the lock, as every lock screen asks for it. */
    private static BlinkyAuthAction auth(DoorLockInfo info) throws InterruptedException {
        AtomicReference<BlinkyAuthAction> auth = new AtomicReference<>();
        AtomicReference<String> fail = new AtomicReference<>();
        // AuthManager answers through one of two callbacks, and the wait ends on either. A failure
        // makes assertNotNull fail with its code and message.
        AuthManager.getAuth(info, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                auth.set(authAction);
            }

            @Override
            public void onAuthFail(String error, int errorCode) {
                fail.set(errorCode + " " + error);
            }
        });
        CloudTestSession.idleUntil(() -> auth.get() != null || fail.get() != null);
        assertNotNull("auth: " + fail.get(), auth.get());
        return auth.get();
    }

    /** Runs one command and turns the looper until its first answer. */
    private static <T> Response<T> await(Consumer<FunCallback<T>> command) throws InterruptedException {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        command.accept(new FunCallback<T>() {
            @Override
            public void onResponse(Response<T> r) {
                // compareAndSet keeps only the first response or failure, so later callbacks from
                // the same command cannot replace what the test checks.
                response.compareAndSet(null, r);
            }

            @Override
            public void onFailure(Throwable t) {
                failure.compareAndSet(null, t);
            }
        });
        CloudTestSession.idleUntil(() -> response.get() != null || failure.get() != null);
        // A failure is rethrown with its cause. If the wait ended with neither callback called,
        // the assert below fails.
        if (failure.get() != null) {
            throw new AssertionError("command failed", failure.get());
        }
        assertNotNull("no answer from the lock", response.get());
        return response.get();
    }

    /** A LinkCallBack with nothing to do but what a test overrides. */
    private static class Links implements LinkCallBack {
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
        }

        @Override
        public void onDeviceNotSupported(BluetoothDevice device) {
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
        }

        /**
         * Overridden in openLock to capture events; left empty here so unhandled events are
         * dropped.
         */
        @Override
        public void onEventReport(String recordHex, int cmdVersion, String lockMac) {
        }
    }
}
