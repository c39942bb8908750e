/*
 * Read-only view of lock bytes. It reads integers high byte first (the order the lock and
 * HXMutableData write), so format 18 at offset 0 of 01 02 is 0x0102. A read past the end gives
 * null, as with Data. Hex strings are uppercase.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import no.nordicsemi.android.ble.data.Data;

public class HXData extends Data {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public HXData() {
        super();
    }

    public HXData(byte[] value) {
        super(value);
    }

    public static HXData fromHexString(String hex) {
        return new HXData(HXMutableData.hexStringToByteArray(hex));
    }

    /**
     * Formats 17-20 (unsigned 8 to 32 bit) and 33-36 (signed) are read big-endian; other formats
     * go to Data.
     */
    @Override
    public Integer getIntValue(int formatType, int offset) {
        int len = formatType & 0xF;
        boolean signed = (formatType & 0xF0) == 0x20;
        boolean plain = (formatType & ~0xFF) == 0 && ((formatType & 0xF0) == 0x10 || signed) && len >= 1 && len <= 4;
        if (!plain) {
            return super.getIntValue(formatType, offset);
        }
        if (mValue == null || offset < 0 || offset + len > mValue.length) {
            return null;
        }
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (mValue[offset + i] & 0xFF);
        }
        if (signed && len < 4) {
            int shift = 32 - len * 8;
            value = (value << shift) >> shift;
        }
        return value;
    }

    /** Unsigned 32-bit value at offset as a long, or null past the end. */
    @Override
    public Long getLongValue(int formatType, int offset) {
        Integer v = getIntValue(formatType, offset);
        if (v == null) {
            return null;
        }
        return (formatType & 0xF0) == 0x10 ? (v & 0xFFFFFFFFL) : (long) v;
    }

    public String toHexString() {
        if (mValue == null || mValue.length == 0) {
            return "";
        }
        char[] hexChars = new char[mValue.length * 2];
        for (int j = 0; j < mValue.length; j++) {
            int v = mValue[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
}
