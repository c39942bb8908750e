/*
 * Checks three conversions used for lock passwords. Digit strings are packed into fixed-length BCD
 * byte arrays, byte arrays are read as unsigned big-endian numbers, and raw text is filtered down
 * to the digits a key password may hold.
 */
package com.alvalix.smart.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Encodings behind the temporary passwords of older Wi-Fi locks and the key password field. */
@RunWith(RobolectricTestRunner.class)
public class EncodeUtilTest {

    @Test
    public void adminPasswordPacksToLeftPaddedBcd() {
        // Eight digits fill four bytes, two digits per byte with the first digit in the high
        // nibble. The other two of the six bytes are zero and sit at the front.
        assertArrayEquals(new byte[]{0x00, 0x00, 0x12, 0x34, 0x56, 0x78}, EncodeUtil.str2Bcd("12345678", 6));
        // An odd digit count gets a leading zero nibble, so "123" becomes 0x01, 0x23.
        assertArrayEquals(new byte[]{0x01, 0x23}, EncodeUtil.str2Bcd("123", 2));
    }

    @Test
    public void bytesReadBigEndianUnsigned() {
        // Four 0xFF bytes give 4294967295, not -1, so the result is unsigned and needs a long to
        // hold it.
        assertEquals(0xFFFFFFFFL, EncodeUtil.bytes2long(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
        assertEquals(0x01020304L, EncodeUtil.bytes2long(new byte[]{1, 2, 3, 4}));
    }

    @Test
    public void keyPasswordKeepsOnlyDigitsTheLockAccepts() {
        // With 5 as the limit, letters, dashes, spaces and the digits 6 to 9 are all dropped, and
        // the remaining digits keep their order.
        assertEquals("123450", ExamineTextWatcher.filterPassword("12a34-5 6789 0", 5));
        // With 9 every digit passes, so a string of digits comes back unchanged.
        assertEquals("1234567890", ExamineTextWatcher.filterPassword("1234567890", 9));
    }
}
