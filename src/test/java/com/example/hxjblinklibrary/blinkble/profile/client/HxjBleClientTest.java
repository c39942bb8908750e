/*
 * Drives HxjBleClient end to end against the lock that StandInLocks advertises, after the same
 * helper switches Bluetooth on. Each test first runs addLock, which adds and pairs the lock. It
 * returns an auth action holding the DNA key, auth code, MAC and protocol version that later
 * commands need. Every command goes through await, which turns the callback into a single Response
 * by idling the main looper. The tests cover a key written and then listed, and the status codes
 * the lock returns when it refuses.
 */
package com.example.hxjblinklibrary.blinkble.profile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.alvalix.smart.StandInLocks;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.common.KeyType;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.lock.StandInLock;

/**
 * What the library client does with the lock stand-in beyond the jobs HxjImplBleManageTest runs:
 * the key list read back, and the lock's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class HxjBleClientTest {
    /**
     * The lock is advertised and the client's device is built from this MAC, so both refer to the
     * same lock.
     */
    private static final String ADDRESS = "C1:22:33:44:55:66";

    /**
     * Kept so tests can inspect the lock's own state, such as its record count and whether it is
     * still added.
     */
    private StandInLock lock;
    private HxjBleClient client;

    @Before
    public void setUp() {
        // Bluetooth is switched on before the lock is advertised and before the client is created.
        StandInLocks.bluetoothOn();
        lock = StandInLocks.advertised(ADDRESS);
        // A new client per test, built on the application context.
        client = new HxjBleClient(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keyListIsReadBackFromTheLock() {
        // Each command below needs the auth that addLock filled in.
        BlinkyAuthAction auth = addLock();
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        // Key type 2 with a six-digit password, which is read back unchanged below.
        add.setPassword("135790");
        // The explicit type argument tells the compiler T, which the lambda alone does not fix.
        int lockKeyId = this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).body().getLockKeyId();

        // Listing starts with argument 0; with a single key on the lock, one reply carries it.
        SyncLockKeyAction list = new SyncLockKeyAction(0);
        list.setBaseAuthAction(auth);
        // Uses the same auth, so it runs in a session under the same DNA key.
        Response<LockKeyResult> listed = await(cb -> client.syncLockKey(list, cb));

        assertTrue(listed.isSuccessful());
        assertEquals("135790", listed.body().getKey());
        // The id returned on add identifies the same key in the list.
        assertEquals(lockKeyId, listed.body().getKeyID());
        // One key fits in the first reply, so no more keys follow.
        assertFalse(listed.body().isMore());
        // a password key is one the lock keeps itself
        assertTrue(KeyType.isLockLocalKey(listed.body().getKeyType()));
    }

    @Test
    public void lockRefusesWhatItWasNotAuthorisedFor() {
        // The lock is added and paired first, so the refusals below come from a lock that accepts
        // the proper auth.
        BlinkyAuthAction auth = addLock();

        // a wrong auth code: the lock refuses authentication with status 5
        BlinkyAuthAction wrong = new BlinkyAuthAction.Builder().mac(auth.getMac()).dnaKey(auth.getDnaKey())
                .authCode("00000000").keyGroupId(0).bleProtocolVer(auth.getBleProtocolVer()).build();
        // Built on the wrong auth, so the lock refuses at authentication.
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(wrong);
        // Goes through the same await, so a refusal still counts as a response, not a failure.
        Response<HxBLEUnlockResult> refused = await(cb -> client.openLock(open, cb));
        // The refusal carries command 242 (0xF2), the authentication reply, not the unlock
        // command.
        assertEquals(242, refused.cmd());
        // The status 5 from the authentication reply becomes the response code.
        assertEquals(5, refused.code());
        // The lock recorded no unlock.
        assertEquals(0, lock.getRecordCount());

        // deleting a key the lock does not hold: status 7
        DelLockKeyAction del = new DelLockKeyAction();
        del.setBaseAuthAction(auth);
        // Mode 0 with key id 9, an id the lock does not hold.
        del.setDeleteMode(0);
        del.setDeleteKeyID(9);
        // Status 7 comes back as the response code.
        assertEquals(7, await(cb -> client.delLockKey(del, cb)).code());

        // the same password twice: status 6
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        add.setPassword("111222");
        // The first add of this password succeeds.
        assertTrue(this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).isSuccessful());
        // Adding the same password a second time gets status 6.
        assertEquals(6, this.<AddLockKeyResult>await(cb -> client.addLockKey(add, cb)).code());

        // after the lock is deleted its old DNA key no longer opens a session
        BlinkyAction remove = new BlinkyAction();
        remove.setBaseAuthAction(auth);
        // delDevice removes the lock from its added state.
        assertTrue(await(cb -> client.delDevice(remove, cb)).isSuccessful());
        assertFalse(lock.isAdded());
        // Drops the connection, so the next command has to connect and open a new session.
        client.disConnectBle(null);
        // Advances the looper 500 ms of simulated time so the disconnect can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        OpenLockAction again = new OpenLockAction();
        again.setBaseAuthAction(auth);
        // A new session with the old DNA key is refused with code 0xE0.
        assertEquals(0xE0, this.<HxBLEUnlockResult>await(cb -> client.openLock(again, cb)).code());
    }

    /** Adds the lock the way the add-lock screen does and returns the auth it made. */
    private BlinkyAuthAction addLock() {
        // Wraps the remote device for the advertised address in the library's device type.
        HxjBluetoothDevice device = new HxjBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        BlinkyAuthAction auth = new BlinkyAuthAction.Builder().hxjBluetoothDevice(device).build();
        // Argument 1 is passed to addDevice. The DnaInfo in the reply supplies the keys, MAC and
        // version the auth needs.
        Response<DnaInfo> response = await(cb -> client.addDevice(auth, 1, cb));
        assertTrue("add: " + response, response.isSuccessful());
        DnaInfo dna = response.body();
        // These setters turn the bare builder auth into one that later commands can use.
        auth.setBleProtocolVer(dna.getProtocolVer());
        auth.setAuthCode(dna.getAuthorizedRoot());
        auth.setDnaKey(dna.getDnaAes128Key());
        auth.setMac(dna.getMac());
        // Every command in these tests uses key group 0.
        auth.setKeyGroupId(0);
        BlinkyAction pair = new BlinkyAction();
        pair.setBaseAuthAction(auth);
        // Confirms the pairing with true. The assert message includes the command number to help
        // diagnose a failed run.
        Response<Object> paired = await(cb -> client.pairSuccessInd(pair, true, cb));
        assertTrue("pair: " + paired.cmd() + " " + paired, paired.isSuccessful());
        return auth;
    }

    /** Runs one command and lets the looper turn until its first response arrives. */
    private <T> Response<T> await(Consumer<FunCallback<T>> command) {
        // Lists let the anonymous callback store results that the loop below reads.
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
        // At most 200 rounds of 100 ms, 20 seconds of looper time, stopping at the first response
        // or failure.
        for (int i = 0; i < 200 && responses.isEmpty() && failures.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A failure takes precedence and becomes an AssertionError with the cause attached.
        if (!failures.isEmpty()) {
            throw new AssertionError("command failed", failures.get(0));
        }
        assertFalse("no response from the lock", responses.isEmpty());
        // Only the first response is returned, and any later ones are ignored.
        return responses.get(0);
    }
}
