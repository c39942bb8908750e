/*
 * One decrypted frame from a lock, split by its header. The header follows CommandData's layout:
 * bytes 0-3 session id, 4 serial number, 5 business flags (in replies the end flag of a
 * multi-frame answer: 0 more follows, 1 last), 6 command, 7 handler type, 8 status (1 is success),
 * 9-10 key group id, 11-12 command version. The body starts at 13. A frame whose version field is
 * below 12 uses the legacy 11-byte header, and its body starts at 11.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

public class FormattedData {
    public static final int HEAD_LEN = 13;
    public static final int LEGACY_HEAD_LEN = 11;

    private final BluetoothDevice device;
    private final HXData data;

    public FormattedData(BluetoothDevice device, HXData data) {
        this.device = device;
        this.data = data;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public HXData getData() {
        return data;
    }

    public long getSessionId() {
        Long v = data.getLongValue(20, 0);
        return v == null ? 0 : v;
    }

    public int getSerialNum() {
        return value(17, 4);
    }

    public int getBusinessFlags() {
        return value(17, 5);
    }

    public int getCmd() {
        return value(17, 6);
    }

    public int getHandlerType() {
        return value(17, 7);
    }

    public int getStatus() {
        return value(17, 8);
    }

    public int getKeyGroupId() {
        return value(18, 9);
    }

    /** 0 for a frame too short to carry the version field. */
    public int getCmdVersion() {
        return value(18, 11);
    }

    public HXData getBody() {
        int start = getCmdVersion() >= 12 ? HEAD_LEN : LEGACY_HEAD_LEN;
        if (data.size() <= start) {
            return new HXData(new byte[0]);
        }
        return new HXData(Arrays.copyOfRange(data.getValue(), start, data.size()));
    }

    /** The whole decrypted frame, header included, as uppercase hex. */
    public String getBaseHexData() {
        return data.toHexString();
    }

    private int value(int format, int offset) {
        Integer v = data.getIntValue(format, offset);
        return v == null ? 0 : v;
    }

    @Override
    public String toString() {
        return "FormattedData{cmd=" + getCmd() + ", status=" + getStatus() + ", ver=" + getCmdVersion() + ", data=" + getBaseHexData() + "}";
    }
}
