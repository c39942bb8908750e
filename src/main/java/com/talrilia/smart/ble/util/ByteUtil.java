/*
 * Converts between byte arrays and hex strings, GBK text, and big-endian integers of two and four
 * bytes, and computes a 16-bit CRC. Integers are always written high byte first, and readers mask
 * each byte with 0xFF so sign bits do not spread. Several methods return zero-filled arrays
 * instead of throwing when the input length is wrong.
 */
package com.talrilia.smart.ble.util;

import android.text.TextUtils;

import com.talrilia.smart.util.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * description：byte字节转换类
 */
public class ByteUtil {

    public static final String CHARSET_GBK = "gbk";

    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer();
        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte such as -1 into 255 so toHexString gives "ff" rather
            // than eight digits; single-digit results get a leading zero so every byte takes
            // exactly two characters.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv.toUpperCase(Locale.getDefault()));
        }
        return stringBuilder.toString();
    }

    public static String bytesToHexStringInLowerCase(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer();
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv.toLowerCase(Locale.getDefault()));
        }
        return stringBuilder.toString();
    }

    //hex字符串转byte数组
    public static byte[] hexStringToBytes(String hexString, int length) {
        // The result always has exactly length bytes; empty input, or a string not exactly twice
        // that long, returns all zeros.
        byte[] resultByte = new byte[length];
        if (TextUtils.isEmpty(hexString)) {
            return resultByte;
        }

        // Upper-casing lets lower-case digits match charToByte's table, e.g. "1a" with length 1
        // gives 0x1A.
        hexString = hexString.toUpperCase(Locale.getDefault());
        if (hexString.length() != length * 2) {
            // 字符串长度必须符合
            return resultByte;
        }
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            resultByte[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return resultByte;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String byte2HexString(byte src) {
        StringBuffer stringBuilder = new StringBuffer();
        int v = src & 0xFF;
        String hv = Integer.toHexString(v);
        if (hv.length() == 1) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hv.toUpperCase(Locale.getDefault()));
        return stringBuilder.toString();
    }

    public static String bytesToString(byte[] data, int startIndex, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; ++i) {
            b[i] = data[startIndex + i];
        }
        String s = null;
        try {
            // GBK is tried first; if the runtime lacks it, the platform default charset is used.
            s = new String(b, CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            s = new String(b);
        }
        return s;
    }

    public static String bytesToString(byte[] data) {
        String s = null;
        try {
            s = new String(data, CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            s = new String(data);
        }
        return s;
    }

    public static int twoBytesToInt_16(byte[] data, int index) {
        // Reads two bytes high first as an unsigned value from 0 to 65535, e.g. 0x12, 0x34 gives
        // 4660.
        int temp = data[index] << 8 & 0xff00 | data[index + 1] & 0xff;
        return temp;
    }

    public static void intToTwoBytes(byte[] data, int intTemp, int index) {
        //not check the index out of bounds.
        data[index] = (byte) (intTemp >> 8);
        data[index + 1] = (byte) (intTemp);
    }

    /**
     * Only the low 16 bits survive, high byte first, so 0x12345 becomes 0x23, 0x45.
     */
    public static byte[] intToTwoBytes(int intTemp) {
        byte[] b = new byte[2];
        b[0] = (byte) (intTemp >> 8);
        b[1] = (byte) (intTemp);
        return b;
    }

    public static byte[] subBytes(byte[] bytes, int start, int len) {
        byte[] b = new byte[len];
        // An out-of-range request returns a zero-filled array of len bytes instead of throwing.
        if (bytes.length < start + len) {
            return b;
        }
        for (int i = 0; i < len; i++) {
            b[i] = bytes[start + i];
        }
        return b;
    }

    public static int getCrc16(byte[] bufData) {
        int bufLen = bufData.length;
        if (bufLen <= 0) {
            return 0xFFFF;
        }

        // Each byte is XORed into the register, then eight times the register shifts right and
        // XORs in 0xA001 when the bit shifted out was 1. It starts at 0xFFFF with no final XOR, so
        // an empty buffer also gives 0xFFFF and the result always fits in 16 bits.
        int crc = 0xFFFF;
        for (int i = 0; i < bufData.length; i++) {
            crc ^= (bufData[i] & 0xFF);
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = (crc >> 1);
                }
            }
        }

        return crc;
    }

    public static byte[] StringToBytes(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return new byte[length];
        }

        // Output is always exactly length bytes: shorter encodings are zero-padded, longer ones
        // cut at length bytes, and empty input gives all zeros.
        ByteBuffer writeBuffer = ByteBuffer.allocate(length);
        byte[] ssBuff = null;
        try {
            ssBuff = str.getBytes(CHARSET_GBK);
        } catch (Exception e) {
            ssBuff = str.getBytes();
        }

        if (ssBuff.length <= length) {
            writeBuffer.put(ssBuff);
            for (int i = ssBuff.length; i < length; i++) {
                writeBuffer.put((byte) 0);
            }
        } else {
            writeBuffer.put(ssBuff, 0, length);
        }

        byte[] result = new byte[length];
        // flip sets the limit to the bytes written and rewinds to 0 so get copies from the start;
        // exactly length bytes were written, so result is fully filled.
        writeBuffer.flip();
        writeBuffer.get(result);
        return result;
    }

    public static byte[] StringToBytes(String str) {
        byte[] bytes;
        try {
            bytes = str.getBytes(CHARSET_GBK);
        } catch (Exception e) {
            bytes = str.getBytes();
        }
        return bytes;
    }

    public static long fourBytesToLong(byte[] data, int startIndex) {
        // Going through an eight-digit hex string makes the result unsigned, from 0 to 0xFFFFFFFF;
        // if the four bytes are out of range, subBytes gives zeros and the result is 0.
        String s = bytesToHexString(subBytes(data, startIndex, 4));
        long result = 0;
        try {
            result = Long.parseLong(s, 16);
        } catch (NumberFormatException e) {

        }
        return result;
    }

    public static byte[] longToFourbytes(long value) {
        byte[] data = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Offsets run 24, 16, 8, 0, so bytes come out high first and only the low 32 bits of
            // value are kept.
            int offset = (data.length - 1 - i) * 8;
            data[i] = (byte) ((value >> offset));
        }
        return data;
    }

    public static int fourBytesToInt32(byte[] data, int index) {
        // Unlike fourBytesToLong this is signed: 0xFF, 0xFF, 0xFF, 0xFF gives -1.
        int result = (data[index] << 24) & 0xFF000000 | (data[index + 1] << 16) & 0xFF0000 | (data[index + 2] << 8) & 0xFF00 | data[index + 3] & 0xFF;
        return result;
    }

    public static byte[] intToFourbytes(int value) {
        byte[] data = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = (data.length - 1 - i) * 8;
            data[i] = (byte) (value >> offset);
        }
        return data;
    }

    public static byte[] TimezoneOffsetBytes() {
        byte[] result = new byte[3];
        result[0] = (byte) 0;
        result[1] = (byte) 0;
        // Only the low byte of the offset is kept, as a two's-complement value; the first two
        // bytes are always zero.
        result[2] = (byte) (TimeUtils.getTimeZoneWithDTSOffset() & 0xFF);
        return result;
    }

    //  把16进制字符串转换成字节数组
    public static byte[] hexStr2Byte(String hexStr) {
        // Each pass consumes two characters, since the loop's i++ and the one inside together step
        // i by two; the buffer holds length/2 bytes.
        ByteBuffer bf = ByteBuffer.allocate(hexStr.length() / 2);
        for (int i = 0; i < hexStr.length(); i++) {
            String hexStr2 = hexStr.charAt(i) + "";
            i++;
            hexStr2 += hexStr.charAt(i);
            byte b = (byte) Integer.parseInt(hexStr2, 16);
            bf.put(b);
        }
        return bf.array();
    }
}
