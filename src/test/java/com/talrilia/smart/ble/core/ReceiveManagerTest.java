package com.talrilia.smart.ble.core;

import static org.junit.Assert.assertEquals;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.SyncLockLogsEvent;
import com.talrilia.smart.ble.util.ByteUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The framing and parsing rules of older lock replies: "HSJ" frames cut from notifications of any
 * size, checked by CRC, decrypted by their protocol flag and decoded by ParseData.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveManagerTest {
    private static final String MAC = "C2AABBCCDDEE";
    private static final String KEY = "ABCDEFGHIJKLMNOP";

    private final List<BleBaseEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BleBaseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        BleManager.putDynamicKey(MAC, KEY);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BleManager.removeBleGatt(MAC);
    }

    @Test
    public void framesAreJoinedCheckedAndDecoded() throws Exception {
        BroadcastData old = new BroadcastData();

        // an open reply (encrypted with the session key) split into 20-byte notifications
        byte[] open = frame(3, reply(0x01, 1, 0, new byte[]{77, 0, 0, 12}));
        for (int i = 0; i < open.length; i += 20) {
            ReceiveManager.mergeData(MAC, Arrays.copyOfRange(open, i, Math.min(open.length, i + 20)), old);
        }
        assertEquals(1, events.size());
        OpenLockEvent opened = (OpenLockEvent) events.get(0);
        assertEquals(0, opened.getResult());
        assertEquals(5, opened.getSerial());
        assertEquals(77, opened.getBattery());
        // the open time is held to at most 8 seconds
        assertEquals(8, opened.getDuration());

        // a frame whose CRC does not match is dropped; the device's result 0 is a failure (1)
        byte[] broken = frame(3, reply(0x08, 0, 4, new byte[]{4, 0, 9}));
        broken[broken.length - 1] ^= 1;
        ReceiveManager.mergeData(MAC, broken, old);
        assertEquals(1, events.size());
        ReceiveManager.mergeData(MAC, frame(3, reply(0x08, 0, 4, new byte[]{4, 0, 9})), old);
        ReadUnlockAmountEvent amount = (ReadUnlockAmountEvent) events.get(1);
        assertEquals(1, amount.getResult());
        assertEquals(9, amount.getUnLockAmount());

        // old log packets: 9-byte records from byte 13, bit 5 of byte 8 while more follow; the
        // records of all packets come together with the last one
        byte[] first = reply(0x09, 1, 0, records(2, 7));
        first[8] = 0x20;
        ReceiveManager.mergeData(MAC, frame(3, first), old);
        ReceiveManager.mergeData(MAC, frame(3, reply(0x09, 1, 0, records(1, 9))), old);
        assertEquals(666, events.get(2).getResult());
        SyncLockLogsEvent logs = (SyncLockLogsEvent) events.get(3);
        assertEquals(0, logs.getResult());
        assertEquals(3, logs.getLockLogs().size());
        assertEquals(9, logs.getLockLogs().get(2).getKeyId());
        assertEquals(4, logs.getLockLogs().get(2).getKeyType());

        // a packet whose records do not fill whole 9-byte slots is rejected with 615 and drops
        // what the sequence had collected, so the next final packet carries only its own records
        ReceiveManager.mergeData(MAC, frame(3, first), old);
        byte[] partial = reply(0x09, 1, 0, Arrays.copyOf(records(1, 3), 2 + 9 - 1));
        ReceiveManager.mergeData(MAC, frame(3, partial), old);
        assertEquals(615, events.get(5).getResult());
        ReceiveManager.mergeData(MAC, frame(3, reply(0x09, 1, 0, records(1, 5))), old);
        assertEquals(1, ((SyncLockLogsEvent) events.get(6)).getLockLogs().size());
    }

    /** A notification with the end of one frame and all of the next gives both. */
    @Test
    public void aNotificationHoldingTheNextWholeFrameGivesBoth() throws Exception {
        byte[] first = frame(3, reply(0x08, 1, 0, new byte[]{4, 0, 2}));
        byte[] second = frame(3, reply(0x08, 1, 0, new byte[]{4, 0, 3}));
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);

        ReceiveManager.mergeData(MAC, Arrays.copyOf(both, 20), new BroadcastData());
        ReceiveManager.mergeData(MAC, Arrays.copyOfRange(both, 20, both.length), new BroadcastData());

        assertEquals(2, events.size());
        assertEquals(3, ((ReadUnlockAmountEvent) events.get(1)).getUnLockAmount());
    }

    /** old reply payload: session, uuid 5, cmdVersion 1, command, result, flags, key id, data */
    private static byte[] reply(int cmd, int result, int flags, byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(11 + data.length);
        bb.putInt(0x01020304).put((byte) 5).put((byte) 1).put((byte) cmd).put((byte) result).put((byte) flags);
        bb.putShort((short) 3).put(data);
        return bb.array();
    }

    /** key type byte, record count byte, then count records of key id firstId.. (type 4, 2024-03-05) */
    private static byte[] records(int count, int firstId) {
        ByteBuffer bb = ByteBuffer.allocate(2 + 9 * count);
        bb.put((byte) 0).put((byte) count);
        for (int i = 0; i < count; i++) {
            bb.putShort((short) (firstId + i)).put((byte) 4).put(new byte[]{24, 3, 5, 8, 30, 15});
        }
        return bb.array();
    }

    private static byte[] frame(int flag, byte[] plain) throws Exception {
        byte[] payload = encrypt(plain);
        byte[] b = new byte[7 + payload.length + 2];
        b[0] = 'H';
        b[1] = 'S';
        b[2] = 'J';
        ByteUtil.intToTwoBytes(b, b.length, 3);
        ByteUtil.intToTwoBytes(b, flag, 5);
        System.arraycopy(payload, 0, b, 7, payload.length);
        ByteUtil.intToTwoBytes(b, ByteUtil.getCrc16(Arrays.copyOf(b, b.length - 2)), b.length - 2);
        return b;
    }

    private static byte[] encrypt(byte[] plain) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(KEY.getBytes("US-ASCII"), "AES"));
        return cipher.doFinal(plain);
    }
}
