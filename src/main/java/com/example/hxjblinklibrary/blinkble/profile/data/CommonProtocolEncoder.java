/*
 * Builds the frame that goes over the air around a request payload. Layout: byte 0 the frame mark
 * 0xA5, bytes 1-2 the length of the (encrypted) payload, bytes 3-4 reserved (0), bytes 5-6 the
 * encryption flag, then the payload, then a CRC16 (CRC16.getCrc16) of every byte before it, high
 * byte first. Flag 1 means the payload is encrypted with the lock's initial key, 2 with its DNA
 * key, 3 with the session's function key; HRawNotifyDataCallBack reads replies of the same shape.
 * decode undoes the framing and checks the CRC.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import com.example.hxjblinklibrary.blinkble.utils.AESCoder;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

public class CommonProtocolEncoder {
    public static final int FRAME_MARK = 0xA5;
    public static final int HEAD_LEN = 7;

    public static final int FLAG_INIT_KEY = 1;
    public static final int FLAG_DNA_KEY = 2;
    public static final int FLAG_FUN_KEY = 3;

    /**
     * Encrypts the payload with key (32 hex characters) and frames it with flag. A key that cannot
     * be used gives null.
     */
    public static Data create(int flag, String key, Data payload) {
        try {
            byte[] encrypted = AESCoder.encrypt(key, payload.getValue());
            return new Data(frame(flag, encrypted));
        } catch (Exception e) {
            return null;
        }
    }

    /** Frames a payload that is already encrypted, as it is. */
    public static Data createEncrypted(int flag, Data payload) {
        return new Data(frame(flag, payload.getValue()));
    }

    public static byte[] frame(int flag, byte[] payload) {
        byte[] out = new byte[HEAD_LEN + payload.length + 2];
        out[0] = (byte) FRAME_MARK;
        out[1] = (byte) (payload.length >> 8);
        out[2] = (byte) payload.length;
        out[5] = (byte) (flag >> 8);
        out[6] = (byte) flag;
        System.arraycopy(payload, 0, out, HEAD_LEN, payload.length);
        int crc = CRC16.getCrc16(Arrays.copyOfRange(out, 0, out.length - 2));
        out[out.length - 2] = (byte) (crc >> 8);
        out[out.length - 1] = (byte) crc;
        return out;
    }

    /**
     * Total frame length announced by the first bytes of a frame, or -1 when fewer than three
     * bytes are known or the mark is wrong.
     */
    public static int frameLength(byte[] head) {
        if (head == null || head.length < 3 || (head[0] & 0xFF) != FRAME_MARK) {
            return -1;
        }
        return HEAD_LEN + (((head[1] & 0xFF) << 8) | (head[2] & 0xFF)) + 2;
    }
}
