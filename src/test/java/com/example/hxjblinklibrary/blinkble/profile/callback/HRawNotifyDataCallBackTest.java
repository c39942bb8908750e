/*
 * Feeds whole lock replies into an anonymous HRawNotifyDataCallBack and records which handler ran.
 * reply builds a 13-byte header plus a body. CommonProtocolEncoder encrypts it under the key
 * chosen for a flag and appends a CRC. getAesKey maps flags 2 and 3 to the two test keys and any
 * other flag to null. Each handler appends a tag to calls; the data and response handlers also
 * collect a Response. The assertions index both lists in arrival order.
 */
package com.example.hxjblinklibrary.blinkble.profile.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.profile.data.CommonProtocolEncoder;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.utils.AESCoder;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.ble.data.Data;

/**
 * The frame rules every lock reply rests on: CRC, encryption flag and key choice, decryption,
 * and routing by command and status.
 */
@RunWith(RobolectricTestRunner.class)
public class HRawNotifyDataCallBackTest {
    /**
     * Key returned for flag 2; the session-id reply below is encrypted under it.
     */
    private static final String DNA_KEY = "00112233445566778899AABBCCDDEEFF";
    /**
     * Key returned for flag 3, used for ordinary commands and the authentication reply.
     */
    private static final String FUN_KEY = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";

    /**
     * The handlers ignore the device, but every callback needs one.
     */
    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C1:22:33:44:55:66");
    /**
     * Tags in arrival order. Each handler adds exactly one, which keeps the indexes used by the
     * assertions stable.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Responses from both onFormatDataRecv and onResponse, in arrival order.
     */
    private final List<Response> responses = new ArrayList<>();

    private final HRawNotifyDataCallBack callBack = new HRawNotifyDataCallBack() {
        @Override
        public String getAesKey(BluetoothDevice d, Integer flag) {
            // Any flag other than 2 or 3 gets null, which the flag-7 case at the end relies on.
            return flag == 2 ? DNA_KEY : flag == 3 ? FUN_KEY : null;
        }

        @Override
        public void onSessionIdReceived(BluetoothDevice d, FormattedData data, Integer flag) {
            // Reads four body bytes big-endian, so 00 00 01 00 gives 256.
            calls.add("session " + data.getBody().getLongValue(20, 0));
        }

        @Override
        public void onAesLocalFunKeyReceived(BluetoothDevice d, FormattedData data, Integer flag) {
            calls.add("funKey");
        }

        @Override
        public void onAuthorSuccess(BluetoothDevice d, FormattedData data) {
            calls.add("auth " + data.getStatus());
        }

        @Override
        public void onEventReport(BluetoothDevice d, FormattedData data) {
            calls.add("event");
        }

        @Override
        public void onFormatDataRecv(BluetoothDevice d, FormattedData data) {
            calls.add("data " + data.getCmd());
            // parseResponse builds a typed Response from the frame; the second argument is the
            // device MAC as lower-case hex without separators.
            responses.add(parseResponse(data, "c12233445566"));
        }

        @Override
        public void onResponse(BluetoothDevice d, Response response, int cmd) {
            calls.add("response " + cmd);
            // Responses the callback builds itself, such as decryption errors, arrive here with a
            // command number.
            responses.add(response);
        }

        @Override
        public void onDecryptErrorAndDeviceInit(BluetoothDevice d) {
            calls.add("reset");
        }

        @Override
        public void onEncryptedPlayload(BluetoothDevice d, String hex) {
            // Only the hex length is recorded: 16 bytes become 32 characters.
            calls.add("encrypted " + hex.length());
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice d, Data data) {
            calls.add("invalid");
        }
    };

    /** A reply as the lock frames it: header (session, serial, flags, cmd, 0, status, group, version 0x15) and body. */
    private static HXMutableData reply(int cmd, int status, byte[] body) {
        // The frame is 13 header bytes followed by the body, and header bytes not set below stay
        // zero.
        HXMutableData data = new HXMutableData(new byte[13 + body.length]);
        // Format 20 writes four bytes, here the session value at offset 0.
        data.setValue(0x01020304L, 20, 0);
        // Format 17 writes one byte: the command at offset 6, and the status below at offset 8.
        data.setValue(cmd, 17, 6);
        data.setValue(status, 17, 8);
        // Format 18 writes two bytes, putting version 0x15 at offsets 11 and 12, the end of the
        // header.
        data.setValue(0x15, 18, 11);
        // The body starts at offset 13.
        data.setBytes(body, 13);
        return data;
    }

    @Test
    public void framesAreCheckedDecryptedAndRouted() throws Exception {
        // encryption round trip and byte order of integers
        byte[] plain = reply(1, 1, new byte[]{87, 0, 0, 5}).getValue();
        // Encrypting and then decrypting under the same key returns the original bytes.
        assertArrayEquals(plain, AESCoder.decrypt(DNA_KEY, AESCoder.encrypt(DNA_KEY, plain)));
        // Format 18 reads two bytes big-endian, so 01 02 gives 258.
        assertEquals(Integer.valueOf(0x0102), new HXData(new byte[]{1, 2}).getIntValue(18, 0));
        // With too few bytes for the format, the read returns null instead of throwing.
        assertNull(new HXData(new byte[]{1}).getIntValue(18, 0));

        // a good frame: CRC of everything before it, high byte first
        byte[] frame = CommonProtocolEncoder.create(3, FUN_KEY, reply(1, 1, new byte[]{87, 0, 0, 5})).getValue();
        // The last two bytes are the CRC of every byte before them.
        int crc = CRC16.getCrc16(Arrays.copyOf(frame, frame.length - 2));
        // The stored CRC is rebuilt as (hi << 8) | lo, and each byte is masked with 0xFF so it is
        // not sign-extended.
        assertEquals(crc, ((frame[frame.length - 2] & 0xFF) << 8) | (frame[frame.length - 1] & 0xFF));
        // Command 1 with status 1 and body 87, 0, 0, 5 goes to onFormatDataRecv and comes out as a
        // successful unlock result.
        callBack.onDataReceived(device, new Data(frame));
        assertEquals("data 1", calls.get(0));
        Response<HxBLEUnlockResult> opened = responses.get(0);
        assertTrue(opened.isSuccessful());
        // The first body byte is the battery power.
        assertEquals(87, opened.body().power);
        // The trailing body bytes give the unlocking duration of 5.
        assertEquals(5, opened.body().unlockingDuration);

        // one flipped bit anywhere fails the CRC; too short is invalid too
        byte[] damaged = frame.clone();
        // Flipping one bit inside the frame leaves the CRC unchanged, so the two no longer match.
        damaged[9] ^= 0x01;
        callBack.onDataReceived(device, new Data(damaged));
        // Four bytes are too short for any frame and are reported invalid as well.
        callBack.onDataReceived(device, new Data(new byte[]{(byte) 0xA5, 0, 0, 0}));
        // Neither bad frame reached a data handler or added a response.
        assertEquals(Arrays.asList("invalid", "invalid"), calls.subList(1, 3));

        // a refused command is an error response without a body
        callBack.onDataReceived(device, CommonProtocolEncoder.create(3, FUN_KEY, reply(24, 7, new byte[0])));
        // Status 7 becomes the response code. The data handler still ran, so this is responses
        // index 1 and calls index 3.
        assertEquals(7, responses.get(1).code());
        assertNull(responses.get(1).body());

        // handshake commands go to their own handlers
        callBack.onDataReceived(device, CommonProtocolEncoder.create(2, DNA_KEY, reply(0xF0, 1, new byte[]{0, 0, 1, 0})));
        // Command 0xF2 under flag 3 reaches onAuthorSuccess, with its status 5 passed through
        // unchanged.
        callBack.onDataReceived(device, CommonProtocolEncoder.create(3, FUN_KEY, reply(0xF2, 5, new byte[0])));
        // Neither handshake reply adds a response, so the responses list still has two entries.
        assertEquals(Arrays.asList("session 256", "auth 5"), calls.subList(4, 6));

        // a payload under the wrong key is a data error (65287) that ends the exchange
        callBack.onDataReceived(device, CommonProtocolEncoder.create(2, FUN_KEY, reply(1, 1, new byte[4])));
        // The payload is encrypted under the flag-3 key but marked flag 2, so decryption with the
        // flag-2 key fails. The callback reports this through onResponse with command -1.
        assertEquals("response -1", calls.get(6));
        // 65287 is 0xFF07.
        assertEquals(65287, responses.get(2).code());

        // flag 7: the lock was reset; with no key known for flag 7 the payload is passed on as hex
        byte[] resetFrame = CommonProtocolEncoder.createEncrypted(7, new Data(new byte[16])).getValue();
        callBack.onDataReceived(device, new Data(resetFrame));
        // getAesKey returns null for flag 7, so the 16 bytes are handed on as 32 hex characters
        // instead of being decrypted.
        assertEquals("encrypted 32", calls.get(7));
    }
}
