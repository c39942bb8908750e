/*
 * Holds a byte buffer in the inherited mValue and writes integers, byte runs and hex text into it
 * at given offsets, with multi-byte integers stored most significant byte first. Each offset
 * setter allocates exactly the bytes it needs when the buffer is still null, but never grows an
 * existing buffer: a write that would run past the end returns false and leaves the buffer
 * unchanged. Helper methods stamp a session id at offset 0, a key group id at offset 9 or a
 * checksum at offset 46 into that same buffer. They then hand the whole object to
 * CommonProtocolEncoder or CardProtocolEncoder to build the outgoing Data.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.example.hxjblinklibrary.blinkble.utils.CardProtocolEncoder;
import com.example.hxjblinklibrary.blinkble.utils.SumCheck;

import no.nordicsemi.android.ble.data.Data;

/**
 * 自定义数据类（可根据索引存取数据）
 */
public class HXMutableData extends Data {

    /**
     * Reserved 16-bit codes that sfloatToInt returns for NaN and for values beyond SFLOAT_MAX in
     * either direction. SFLOAT_PRECISION scales the mantissa by 10^4 for the fraction check, and
     * the exponent and mantissa limits bound its scaling loops.
     */
    private static final int SFLOAT_NAN = 2047;
    private static final int SFLOAT_POSITIVE_INFINITY = 2046;
    private static final int SFLOAT_NEGATIVE_INFINITY = 0x802;
    private static final float SFLOAT_MAX = 20450000000.0f;
    private static final float SFLOAT_MIN = -20450000000.0f;
    private static final int SFLOAT_PRECISION = 10000;
    private static final int SFLOAT_EXPONENT_MAX = 7;
    private static final int SFLOAT_EXPONENT_MIN = -8;
    private static final int SFLOAT_MANTISSA_MAX = 0x7FD;

    /**
     * Same roles as the SFLOAT constants, for the 32-bit layout of floatToInt: an 8-bit exponent,
     * a 24-bit mantissa and a 10^7 scale for the fraction check.
     */
    private static final int FLOAT_NAN = 0x007FFFFF;
    private static final int FLOAT_POSITIVE_INFINITY = 0x007FFFFE;
    private static final int FLOAT_NEGATIVE_INFINITY = 0x00800002;
    private static final int FLOAT_PRECISION = 10000000;
    private static final int FLOAT_EXPONENT_MAX = 127;
    private static final int FLOAT_EXPONENT_MIN = -128;
    private static final int FLOAT_MANTISSA_MAX = 0x007FFFFD;

    /**
     * Indexed by a 4-bit nibble (0..15) to give its uppercase hex digit.
     */
    private static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private int sessionId = 0;

    /**
     * Creates a new, empty instance of Data.
     */
    public HXMutableData() {
    }

    /**
     * Creates an instance holding the given value.
     *
     * @param value value to be set.
     */
    public HXMutableData(final byte[] value) {
        super(value);
    }

    /**
     * Creates an instance holding the characteristic's value.
     */
    public static HXMutableData from(final BluetoothGattCharacteristic characteristic) {
        return new HXMutableData(characteristic.getValue());
    }

    /**
     * Creates an instance holding the descriptor's value.
     */
    public static HXMutableData from(final BluetoothGattDescriptor descriptor) {
        return new HXMutableData(descriptor.getValue());
    }

    public static HXMutableData fromHexString(String message) {
        return new HXMutableData(HXMutableData.hexStringToByteArray(message));
    }

    /**
     * Replaces the buffer reference outright, so the caller's array becomes the backing store and
     * later changes to it show here; no length check applies, unlike the offset setters.
     */
    public boolean setValue(final byte[] value) {
        this.mValue = value;
        return true;
    }

    /**
     * Writes the low 8 bits of value; on a null buffer it allocates offset + 1 bytes, so offset 3
     * gives a 4-byte buffer whose bytes 0..2 stay zero.
     */
    public boolean setByte(final int value, final int offset) {
        int len = offset + 1;
        if (mValue == null) {   // 写之前若底层未开辟内存，故这里需要将mValue初始化
            mValue = new byte[len];
        }
        if (len > mValue.length) {  // 超范围
            return false;
        }
        mValue[offset] = (byte) (value & 0xFF);
        return true;
    }

    /**
     * Copies sourByte starting at offset; for example 3 bytes at offset 2 need length 5, so a
     * 4-byte buffer returns false with nothing copied.
     */
    public boolean setBytes(final byte[] sourByte, final int offset) {
        int index = offset;
        int len = index + sourByte.length;
        if (mValue == null) {   // 写之前若底层未开辟内存，故这里需要将mValue初始化
            mValue = new byte[len];
        }
        if (len > mValue.length) {  // 超范围
            return false;
        }
        for (int i = 0; i < sourByte.length; i++) {
            mValue[index] = sourByte[i];
            index++;
        }
        return true;
    }

    /**
     * Sets the value of the data at the given offset (big endian). Allowed value types
     * are {@link Data#FORMAT_UINT8}, {@link Data#FORMAT_UINT16},
     * {@link Data#FORMAT_UINT24}, {@link Data#FORMAT_UINT32},
     * {@link Data#FORMAT_SINT8}, {@link Data#FORMAT_SINT16},
     * {@link Data#FORMAT_SINT24}, {@link Data#FORMAT_SINT32}.
     *
     * @param value  the new value.
     * @param formatType  the value type.
     * @param offset the start byte offset.
     * @return true if the value was set
     */
    public boolean setValue(int value, final int formatType, final int offset) {
        // getTypeLen supplies the format's byte count, so UINT16 at offset 9 needs a buffer of at
        // least 11 bytes.
        final int len = offset + getTypeLen(formatType);
        if (mValue == null) {   // 写之前若底层未开辟内存，故这里需要将mValue初始化
            mValue = new byte[len];
        }
        if (len > mValue.length) {  // 超范围
            return false;
        }
        // Every case stores big-endian and drops bits above the field width: 0x1234 as UINT16 at
        // offset 0 gives bytes 12 34, and 0x12345 as UINT16 gives 23 45.
        switch (formatType) {
            case Data.FORMAT_UINT8:
                mValue[offset] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_UINT16:
                mValue[offset] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 1] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_UINT24:
                mValue[offset] = (byte) ((value >> 16) & 0xff);
                mValue[offset + 1] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 2] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_UINT32:
                mValue[offset] = (byte) ((value >> 24) & 0xff);
                mValue[offset + 1] = (byte) ((value >> 16) & 0xff);
                mValue[offset + 2] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 3] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_SINT8:
                value = intToSignedBits(value, 8);
                mValue[offset] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_SINT16:
                value = intToSignedBits(value, 16);
                mValue[offset] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 1] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_SINT24:
                value = intToSignedBits(value, 24);
                mValue[offset] = (byte) ((value >> 16) & 0xff);
                mValue[offset + 1] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 2] = (byte) (value & 0xff);
                break;
            case Data.FORMAT_SINT32:
                value = intToSignedBits(value, 32);
                mValue[offset] = (byte) ((value >> 24) & 0xff);
                mValue[offset + 1] = (byte) ((value >> 16) & 0xff);
                mValue[offset + 2] = (byte) ((value >> 8) & 0xff);
                mValue[offset + 3] = (byte) (value & 0xff);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Sets the value of the data at the given offset (big endian). Allowed value types
     * are {@link Data#FORMAT_UINT32} and {@link Data#FORMAT_SINT32}.
     *
     * @param value  the new value.
     * @param formatType  the value type.
     * @param offset the start byte offset.
     * @return true if the value was set
     */
    public boolean setValue(long value, final int formatType, final int offset) {
        // Takes a long so full unsigned 32-bit values fit; only UINT32 and SINT32 are written, and
        // any other format returns false.
        final int len = offset + getTypeLen(formatType);
        if (mValue == null) {   // 写之前若底层未开辟内存，故这里需要将mValue初始化
            mValue = new byte[len];
        }
        if (len > mValue.length) {  // 超范围
            return false;
        }

        // Only the low 32 bits are stored: 0xFFFFFFFFL as UINT32 writes FF FF FF FF, and SINT32 -1
        // becomes 2^31 + 0x7FFFFFFF in longToSignedBits, which gives the same four bytes.
        switch (formatType) {
            case Data.FORMAT_UINT32:
                break;
            case Data.FORMAT_SINT32:
                value = longToSignedBits(value, 32);
                break;
            default:
                return false;
        }

        mValue[offset] = ((byte) ((value >> 24) & 0xFF));
        mValue[offset + 1] = ((byte) ((value >> 16) & 0xFF));
        mValue[offset + 2] = ((byte) ((value >> 8) & 0xFF));
        mValue[offset + 3] = ((byte) (value & 0xFF));
        return true;
    }


    /**
     * Packs a float into 16 bits, with a base-10 exponent in the top 4 bits and a signed mantissa
     * in the low 12. It scales the magnitude into 1..2045, then keeps multiplying by 10 while a
     * fraction is left and the mantissa and exponent still fit.
     */
    private static int sfloatToInt(final float value) {
        if (Float.isNaN(value)) {
            return SFLOAT_NAN;
        }
        if (value > SFLOAT_MAX) {
            return SFLOAT_POSITIVE_INFINITY;
        }
        if (value < -SFLOAT_MAX) {
            return SFLOAT_NEGATIVE_INFINITY;
        }

        int sign = value >= 0 ? 1 : -1;

        int exponent = 0;
        float absMantissa = Math.abs(value);

        // Max mantissa = 0x7FD, need to divide
        while (absMantissa > SFLOAT_MANTISSA_MAX) {   // mantissa不能超过最大值
            absMantissa /= 10.0f;
            // Each division by 10 raises the exponent, and past 7 the result is an infinity code;
            // for example 20000 becomes mantissa 2000 with exponent 1, packed as 0x17D0.
            if (++exponent > SFLOAT_EXPONENT_MAX)
                return sign > 0 ? SFLOAT_POSITIVE_INFINITY : SFLOAT_NEGATIVE_INFINITY;
        }

        // Min mantissa = 1
        while (absMantissa < 1.0) {     // mantissa不能小于最小值
            absMantissa *= 10.0f;
            // Magnitudes that would need an exponent below -8 encode as plain 0. Zero itself also
            // ends here, after nine passes.
            if (--exponent < SFLOAT_EXPONENT_MIN)
                return 0;
        }

        // Check SFloat precision is enough (compare floor and round values)
        double nextDiff = Math.abs((double) Math.round(absMantissa * SFLOAT_PRECISION) - Math.round(absMantissa) * SFLOAT_PRECISION); // Zero when digits after . are all zeros
        // Loops while the mantissa rounded at four decimals and the mantissa rounded to a whole
        // number differ by more than 0.5, both scaled by 10^4. For 2.5 the gap is 25000 against
        // 30000, so the mantissa becomes 25 with exponent -1, and then 250000 against 250000 ends
        // the loop.
        while (nextDiff > 0.5 && exponent > SFLOAT_EXPONENT_MIN) {
            // Not enough precision, loop until it is
            // Estimate next multiplication, for new diff and check new value acceptable (to avoid infinite or NaN)
            float nextAbsMantissa = absMantissa * 10.0f;
            // Stops refining once another digit would push the mantissa over 2045, keeping
            // whatever rounding remains.
            if (nextAbsMantissa <= SFLOAT_MANTISSA_MAX) {   // mantissa在范围内就改为下一位
                absMantissa = nextAbsMantissa;
                --exponent;
                nextDiff = Math.abs((double) Math.round(absMantissa * SFLOAT_PRECISION) - Math.round(absMantissa) * SFLOAT_PRECISION);
            } else {
                break;
            }
        }

        // Re-add sign
        int mantissa = Math.round(sign * absMantissa);

        // Math.round rounds halves upward before masking. The masks keep the exponent as 4-bit and
        // the mantissa as 12-bit two's complement, so exponent -1 becomes 0xF, mantissa -25
        // becomes 0xFE7, and 2.5 packs to 0xF019.
        return ((exponent & 0xF) << 12) | (mantissa & 0xFFF);   // Cut exponent and mantissa to size
    }

    /**
     * Same steps as sfloatToInt, with an 8-bit exponent and a 24-bit mantissa capped at 0x7FFFFD.
     * Only NaN and the two infinities get reserved codes up front; finite values of any size go
     * through the scaling loops.
     */
    private static int floatToInt(final float value) {
        if (Float.isNaN(value)) {
            return FLOAT_NAN;
        }
        if (value == Float.POSITIVE_INFINITY) {
            return FLOAT_POSITIVE_INFINITY;
        }
        if (value == Float.NEGATIVE_INFINITY) {
            return FLOAT_NEGATIVE_INFINITY;
        }

        int sign = value >= 0 ? 1 : -1;

        int exponent = 0;
        float absMantissa = Math.abs(value);

        // Max mantissa = 0x007FFFFD, need to divide
        while (absMantissa > FLOAT_MANTISSA_MAX) {   // mantissa不能超过最大值
            absMantissa /= 10.0f;
            // More than 127 divisions by 10 turn the result into an infinity code.
            if (++exponent > FLOAT_EXPONENT_MAX)
                return sign > 0 ? FLOAT_POSITIVE_INFINITY : FLOAT_NEGATIVE_INFINITY;
        }

        // Min mantissa = 1
        while (absMantissa < 1.0) {     // mantissa不能小于最小值
            absMantissa *= 10.0f;
            // An exponent below -128 encodes as 0, which is how zero input ends.
            if (--exponent < FLOAT_EXPONENT_MIN)
                return 0;
        }

        // Check Float precision is enough (compare floor and round values)
        double nextDiff = Math.abs((double) Math.round(absMantissa * FLOAT_PRECISION) - Math.round(absMantissa) * FLOAT_PRECISION); // Zero when digits after . are all zeros
        while (nextDiff > 0.5 && exponent > FLOAT_EXPONENT_MIN) {
            // Not enough precision, loop until it is
            // Estimate next multiplication, for new diff and check new value acceptable (to avoid infinite or NaN)
            float nextAbsMantissa = absMantissa * 10.0f;
            if (nextAbsMantissa <= FLOAT_MANTISSA_MAX) {   // mantissa在范围内就改为下一位
                absMantissa = nextAbsMantissa;
                --exponent;
                nextDiff = Math.abs((double) Math.round(absMantissa * FLOAT_PRECISION) - Math.round(absMantissa) * FLOAT_PRECISION);
            } else {
                break;
            }
        }

        // Re-add sign
        int mantissa = Math.round(sign * absMantissa);

        // Exponent -1 and mantissa 25 pack to 0xFF000019.
        return ((exponent & 0xFF) << 24) | (mantissa & 0xFFFFFF);   // Cut exponent and mantissa to size
    }

    /**
     * Writes the low 40 bits of value over five bytes, big-endian: 0x0102030405L gives 01 02 03 04
     * 05, and any higher bits are dropped.
     */
    public boolean set5BytesValue(long value, int offset) {
        final int len = offset + 5; // 5字节的空间
        if (mValue == null) {   // 写之前若底层未开辟内存，故这里需要将mValue初始化
            mValue = new byte[len];
        }
        if (len > mValue.length) {  // 超范围
            return false;
        }
        mValue[offset] = ((byte) ((value >> 32) & 0xFF));
        mValue[offset + 1] = ((byte) ((value >> 24) & 0xFF));
        mValue[offset + 2] = ((byte) ((value >> 16) & 0xFF));
        mValue[offset + 3] = ((byte) ((value >> 8) & 0xFF));
        mValue[offset + 4] = ((byte) (value & 0xFF));
        return true;
    }

    /**
     * Emits two uppercase hex digits per byte with no separators, so {0x0A, 0xFF} gives "0AFF".
     * The size() check returns "" before mValue.length is read.
     */
    public String toHexString() {
        if (size() == 0) {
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

    /**
     * Turns pairs of hex digits, upper- or lowercase, into bytes; an empty string yields an empty
     * array.
     */
    public static byte[] hexStringToByteArray(String s) {
        // An odd-length string gets a '0' inserted before its last character, so "ABC" becomes
        // "AB0C" and decodes to {0xAB, 0x0C}.
        if (s.length() % 2 != 0) {
            StringBuilder builder = new StringBuilder(s);
            builder.insert(s.length() - 1, "0");
            s = builder.toString();
        }
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Writes the session id into bytes 0..3 first so the encoder sees it inside this buffer. It
     * then passes type number 1, initKey and this object to CommonProtocolEncoder.create.
     */
    public Data encyptInit01(String initKey, long sessionid) {
        setSessionId(sessionid);
        return CommonProtocolEncoder.create(1, initKey, this);
    }

    /**
     * Works like encyptInit01, with type number 2 and dnaKey.
     */
    public Data encyptDna02(String dnaKey, long sessionid) {
        setSessionId(sessionid);
        return CommonProtocolEncoder.create(2, dnaKey, this);
    }

    /**
     * Stamps the session id at bytes 0..3 and keyId as UINT16 at bytes 9..10 before encoding with
     * type number 3. The buffer must already hold at least 11 bytes, because the key id write does
     * not grow it and its result is not checked.
     */
    public Data encyptFun03(String funKey, long sessionid, int keyId) {
        setSessionId(sessionid);
        setKeyGroupId(keyId);
        return CommonProtocolEncoder.create(3, funKey, this);
    }

    /**
     * Stamps no fields; the buffer goes to CommonProtocolEncoder.createEncrypted as it stands,
     * together with keyId.
     */
    public Data encapsulatingProtocolData(int keyId) {
        return CommonProtocolEncoder.createEncrypted(keyId, this);
    }

    /**
     * Public so callers can stamp a session id without encoding. It fills bytes 0..3 big-endian,
     * and on a null buffer it allocates exactly 4 bytes.
     */
    public boolean setSessionId(final long sessionid) {
        return setValue(sessionid, FORMAT_UINT32, 0);
    }

    /**
     * Keeps the low 16 bits of keyGroupId at offset 9.
     */
    private boolean setKeyGroupId(int keyGroupId) {
        return setValue(keyGroupId, FORMAT_UINT16, 9);
    }

    /**
     * Computes SumCheck.HxjCardSumCheck over the current buffer and passes the result to setValue
     * as FORMAT_UINT8 at offset 46. A buffer shorter than 47 bytes is left unchanged, and the
     * method returns this for chaining.
     */
    public HXMutableData makeCardSum() {
        setValue(SumCheck.HxjCardSumCheck(getValue()), FORMAT_UINT8, 46);
        return this;
    }

    /**
     * A keyId of 1 picks cardConfigKey and any other value picks cardKey. Either key goes to
     * CardProtocolEncoder.createAESData with the fixed four-byte data array and this object.
     */
    public Data encyptFun04(int keyId) {
        byte[] data = new byte[]{(byte)0x79,(byte)0x12,(byte)0x22,(byte)0x08};
        byte[] cardKey = new byte[]{(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
        byte[] cardConfigKey = new byte[]{(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};

        if (keyId == 1){
            return CardProtocolEncoder.createAESData(data, cardConfigKey, this);
        }else{
            return CardProtocolEncoder.createAESData(data, cardKey, this);
        }
    }

    /**
     * Sets the top bit of a size-bit field for a negative i and copies i's lower size-1 bits,
     * which matches two's complement for values that fit: size 8 and i = -2 give 128 + 126 = 254
     * (0xFE). Non-negative i, and any i at size 32, comes back unchanged. Subtraction binds
     * tighter than shift, so 1 << size - 1 means 1 << (size - 1).
     */
    private static int intToSignedBits(int i, int size) {
        if (i < 0) {
            i = (1 << size - 1) + (i & ((1 << size - 1) - 1));
        }
        return i;
    }

    /**
     * Long version used for SINT32, where 1L << 31 stays positive, so -1 becomes 0xFFFFFFFFL and
     * writes FF FF FF FF.
     */
    private static long longToSignedBits(long i, int size) {
        if (i < 0) {
            i = (1L << size - 1) + (i & ((1L << size - 1) - 1));
        }
        return i;
    }

}
