/*
 * Byte encodings used by the temporary-password code of older Wi-Fi locks: a string of digits to
 * packed BCD (two digits a byte, left-padded with zeros to the given byte length), and up to eight
 * bytes, most significant first, to an unsigned number.
 */
package com.alvalix.smart.util;

public class EncodeUtil {

    /**
     * 数字字符串转BCD码, 左补0到 byteLen 个字节
     */
    public static byte[] str2Bcd(String digits, int byteLen) {
        StringBuilder sb = new StringBuilder(digits == null ? "" : digits);
        while (sb.length() < byteLen * 2) {
            sb.insert(0, '0');
        }
        String text = sb.substring(sb.length() - byteLen * 2);
        byte[] result = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            int high = Character.digit(text.charAt(2 * i), 10);
            int low = Character.digit(text.charAt(2 * i + 1), 10);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a digit string: " + digits);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    /**
     * 大端字节转无符号整数
     */
    public static long bytes2long(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
