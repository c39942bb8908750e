/*
 * Byte helpers of the lock library: hex strings to and from bytes, GBK and UTF-8 text, big-endian
 * integers of two and four bytes, the current time and the time-zone offset as frame fields. All
 * integers are written high byte first, the order CommandData and HXData use on the wire.
 */
package com.example.hxjblinklibrary.blinkble.utils;

import android.text.TextUtils;

import com.example.hxjblinklibrary.blinkble.utils_2.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

public class ByteUtil {

    public static final String CHARSET_GBK = "gbk";

    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder();
        if (src == null) {
            return sb.toString();
        }
        for (byte b : src) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Reads exactly length bytes from hexString; a null string or one of another length gives
     * length zero bytes.
     */
    public static byte[] hexStringToBytes(String hexString, int length) {
        byte[] result = new byte[length];
        if (TextUtils.isEmpty(hexString) || hexString.length() != length * 2) {
            return result;
        }
        for (int i = 0; i < length; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    // 16进制字符串转字节数组
    public static byte[] hexStr2Byte(String hexStr) {
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    public static String bytesToString(byte[] data) {
        try {
            return new String(data, CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    /**
     * GBK bytes of str, zero padded or cut to exactly length bytes; empty input gives zeros.
     */
    public static byte[] StringToBytes(String str, int length) {
        byte[] result = new byte[length];
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        byte[] src = StringToBytes(str);
        System.arraycopy(src, 0, result, 0, Math.min(src.length, length));
        return result;
    }

    public static byte[] StringToBytes(String str) {
        try {
            return str.getBytes(CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }

    public static byte[] StringToBytesUTF8(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /** Low 16 bits, high byte first. */
    public static byte[] intToTwoBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToFourbytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Low 32 bits, high byte first. */
    public static byte[] longToFourbytes(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int twoBytesToInt_16(byte[] data, int index) {
        return (data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF);
    }

    public static long fourBytesToLong(byte[] data, int index) {
        return ((long) (data[index] & 0xFF) << 24) | ((data[index + 1] & 0xFF) << 16)
                | ((data[index + 2] & 0xFF) << 8) | (data[index + 3] & 0xFF);
    }

    /** len bytes from start, or len zero bytes when the source is too short. */
    public static byte[] subBytes(byte[] bytes, int start, int len) {
        byte[] b = new byte[len];
        if (bytes.length < start + len) {
            return b;
        }
        System.arraycopy(bytes, start, b, 0, len);
        return b;
    }

    /**
     * Three bytes: two zero bytes, then the zone offset (daylight saving included) in the unit
     * TimeUtils gives, as a two's-complement byte.
     */
    public static byte[] TimezoneOffsetBytes() {
        return new byte[]{0, 0, (byte) (TimeUtils.getTimeZoneWithDTSOffset() & 0xFF)};
    }

    /**
     * Local time now as six bytes for the legacy frames: year since 2000, month (1-12), day, hour,
     * minute, second.
     */
    public static byte[] currentTimeToBytes() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimeUtils.getNowMills());
        return new byte[]{
                (byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND)};
    }
}
