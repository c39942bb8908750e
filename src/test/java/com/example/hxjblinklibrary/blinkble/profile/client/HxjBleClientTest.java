package com.example.hxjblinklibrary.blinkble.profile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordDeleteKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import standin.lock.StandInLock;

/**
 * The lock jobs as the screens run them through the library client, against the lock stand-in
 * reached through Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class HxjBleClientTest {
    private static final String ADDRESS = "C1:22:33:44:55:66";

    private StandInLock lock;
    private HxjBleClient client;

    @Before
    public void setUp() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        lock = new StandInLock(ADDRESS);
        lock.install();
        lock.advertise();
        client = new HxjBleClient(RuntimeEnvironment.getApplication());
    }

    @Test
    public void scanFindsTheNearbyLockReadyToAdd() {
        List<HxjBluetoothDevice> found = new ArrayList<>();
        HxjScanner.getInstance().startScan(5000, null, new HxjScanCallback() {
            @Override
            public void onHxjScanResults(List<HxjBluetoothDevice> results) {
                found.addAll(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                fail("scan failed " + errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        HxjScanner.getInstance().stopScan();

        assertFalse(found.isEmpty());
        HxjBluetoothDevice device = found.get(0);
        assertEquals(lock.getMac(), device.getMac());
        assertEquals("HSJ-LOCK", device.getName());
        assertTrue(device.isDiscoverable());
        assertFalse(device.isPaired());
        assertEquals(1, device.getChipType());
    }

    @Test
    public void addingTheLockMakesItsAuthInfo() {
        BlinkyAuthAction auth = addLock();

        assertTrue(lock.isAdded());
        assertEquals(lock.getMac(), auth.getMac());
        assertEquals(lock.getDnaKey(), auth.getDnaKey());
        assertTrue(lock.getRootAuthCode().equalsIgnoreCase(auth.getAuthCode()));
        assertEquals(StandInLock.PROTOCOL_VER, auth.getBleProtocolVer());

        // the add screen then reads the lock's parameters for the cloud record
        BlinkyAction read = new BlinkyAction();
        read.setBaseAuthAction(auth);
        Response<SysParamResult> params = await(cb -> client.getSysParam(read, cb));
        assertTrue(params.isSuccessful());
        assertEquals(Integer.valueOf(87), params.body().getElectricNum());
        assertEquals(Integer.valueOf(1), params.body().getInitStatus());
        assertEquals(Integer.valueOf(32), params.body().getTimezoneOffset());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - params.body().getSysTimestamp()) < 120);
    }

    @Test
    public void openLock() {
        BlinkyAuthAction auth = addLock();
        List<String> events = new ArrayList<>();
        client.setLinkCallBack(new LinkCallBack() {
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

            @Override
            public void onEventReport(String recordHex, int cmdVersion, String lockMac) {
                events.add(lockMac + " " + recordHex.substring(20, 26));
            }
        });
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(auth);

        Response<HxBLEUnlockResult> response = await(cb -> client.openLock(open, cb));

        assertTrue(response.isSuccessful());
        assertEquals(87, response.body().power);
        assertEquals(5, response.body().unlockingDuration);
        assertEquals(1, lock.getRecordCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the unlock event the lock pushes: from its flag byte on, event type 04 by key group 0
        assertEquals(Arrays.asList(lock.getMac() + " 040000"), events);
    }

    @Test
    public void passwordKeyIsAddedAndDeleted() {
        BlinkyAuthAction auth = addLock();
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        add.setPassword("135790");

        Response<AddLockKeyResult> added = await(cb -> client.addLockKey(add, cb));

        assertTrue(added.isSuccessful());
        int lockKeyId = added.body().getLockKeyId();
        StandInLock.Key key = lock.getKeys().get(lockKeyId);
        assertNotNull(key);
        assertEquals("135790", key.secret);

        // the key list read back from the lock shows it
        SyncLockKeyAction list = new SyncLockKeyAction(0);
        list.setBaseAuthAction(auth);
        Response<LockKeyResult> listed = await(cb -> client.syncLockKey(list, cb));
        assertTrue(listed.isSuccessful());
        assertEquals("135790", listed.body().getKey());
        assertEquals(lockKeyId, listed.body().getKeyID());
        assertFalse(listed.body().isMore());

        DelLockKeyAction del = new DelLockKeyAction();
        del.setBaseAuthAction(auth);
        del.setDeleteMode(0);
        del.setDeleteKeyID(lockKeyId);
        del.setDeleteKeyType(2);
        Response<Object> deleted = await(cb -> client.delLockKey(del, cb));

        assertTrue(deleted.isSuccessful());
        assertTrue(lock.getKeys().isEmpty());
    }

    @Test
    public void recordsAreSyncedAndParsed() {
        BlinkyAuthAction auth = addLock();
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(auth);
        assertTrue(this.<HxBLEUnlockResult>await(cb -> client.openLock(open, cb)).isSuccessful());
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        add.setPassword("246802");
        int keyId = this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).body().getLockKeyId();

        SyncLockRecordAction sync = new SyncLockRecordAction(0, 20, 1);
        sync.setBaseAuthAction(auth);
        Response<LockRecordDataResult> response = await(cb -> client.syncLockRecord(sync, cb));

        assertTrue(response.isSuccessful());
        LockRecordDataResult result = response.body();
        assertFalse(result.isMoreData());
        assertEquals(2, result.getLogNum());
        List<HXRecordBaseModel> records = result.getLog1Array();
        assertTrue(records.get(0) instanceof HXRecordUnlockModel);
        HXRecordAddKeyModel addRecord = (HXRecordAddKeyModel) records.get(1);
        assertEquals(keyId, addRecord.getAddLockKeyId());
        assertEquals(2, addRecord.getKeyType());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - addRecord.getRecordTime()) < 120);
    }

    @Test
    public void lockRefusesWhatItWasNotAuthorisedFor() {
        BlinkyAuthAction auth = addLock();

        // a wrong auth code: the lock refuses authentication with status 5
        BlinkyAuthAction wrong = new BlinkyAuthAction.Builder().mac(auth.getMac()).dnaKey(auth.getDnaKey())
                .authCode("00000000").keyGroupId(0).bleProtocolVer(auth.getBleProtocolVer()).build();
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(wrong);
        Response<HxBLEUnlockResult> refused = await(cb -> client.openLock(open, cb));
        assertEquals(242, refused.cmd());
        assertEquals(5, refused.code());
        assertEquals(0, lock.getRecordCount());

        // deleting a key the lock does not hold: status 7
        DelLockKeyAction del = new DelLockKeyAction();
        del.setBaseAuthAction(auth);
        del.setDeleteMode(0);
        del.setDeleteKeyID(9);
        assertEquals(7, await(cb -> client.delLockKey(del, cb)).code());

        // the same password twice: status 6
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        add.setPassword("111222");
        assertTrue(this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).isSuccessful());
        assertEquals(6, this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).code());

        // after the lock is deleted its old DNA key no longer opens a session
        BlinkyAction remove = new BlinkyAction();
        remove.setBaseAuthAction(auth);
        assertTrue(await(cb -> client.delDevice(remove, cb)).isSuccessful());
        assertFalse(lock.isAdded());
        client.disConnectBle(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        OpenLockAction again = new OpenLockAction();
        again.setBaseAuthAction(auth);
        assertEquals(0xE0, this.<HxBLEUnlockResult>await(cb -> client.openLock(again, cb)).code());
    }

    /** Adds the lock the way the add-lock screen does and returns the auth it made. */
    private BlinkyAuthAction addLock() {
        HxjBluetoothDevice device = new HxjBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        BlinkyAuthAction auth = new BlinkyAuthAction.Builder().hxjBluetoothDevice(device).build();
        Response<DnaInfo> response = await(cb -> client.addDevice(auth, 1, cb));
        assertTrue("add: " + response, response.isSuccessful());
        DnaInfo dna = response.body();
        auth.setBleProtocolVer(dna.getProtocolVer());
        auth.setAuthCode(dna.getAuthorizedRoot());
        auth.setDnaKey(dna.getDnaAes128Key());
        auth.setMac(dna.getMac());
        auth.setKeyGroupId(0);
        BlinkyAction pair = new BlinkyAction();
        pair.setBaseAuthAction(auth);
        Response<Object> paired = await(cb -> client.pairSuccessInd(pair, true, cb));
        assertTrue("pair: " + paired.cmd() + " " + paired, paired.isSuccessful());
        return auth;
    }

    /** Runs one command and lets the looper turn until its first response arrives. */
    private <T> Response<T> await(Consumer<FunCallback<T>> command) {
        List<Response<T>> responses = new ArrayList<>();
        List<Throwable> failures = new ArrayList<>();
        command.accept(new FunCallback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                responses.add(response);
            }

            @Override
            public void onFailure(Throwable t) {
                failures.add(t);
            }
        });
        for (int i = 0; i < 200 && responses.isEmpty() && failures.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!failures.isEmpty()) {
            throw new AssertionError("command failed", failures.get(0));
        }
        assertFalse("no response from the lock", responses.isEmpty());
        return responses.get(0);
    }
}
