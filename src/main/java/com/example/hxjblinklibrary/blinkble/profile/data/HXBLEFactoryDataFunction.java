/*
 * Check data that ties a lock to its MAC. The check data is eight bytes: the CRC16 of the six MAC
 * bytes followed by the index 0, 1, 2 and 3, each high byte first. Lowercase hex of those bytes is
 * what getCheckDataHexString gives and what verifyCheckData compares against.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;

public class HXBLEFactoryDataFunction {

    /** @param lockMac twelve hex characters, no colons */
    public static String getCheckDataHexString(String lockMac) {
        byte[] mac = ByteUtil.hexStringToBytes(lockMac == null ? null : lockMac.replace(":", ""), 6);
        byte[] check = new byte[8];
        byte[] input = new byte[7];
        System.arraycopy(mac, 0, input, 0, 6);
        for (int i = 0; i < 4; i++) {
            input[6] = (byte) i;
            int crc = CRC16.getCrc16(input);
            check[i * 2] = (byte) (crc >> 8);
            check[i * 2 + 1] = (byte) crc;
        }
        return ByteUtil.bytesToHexString(check).toLowerCase();
    }

    public static Boolean verifyCheckData(String checkDataHex, String lockMac) {
        if (checkDataHex == null || lockMac == null) {
            return false;
        }
        return checkDataHex.equalsIgnoreCase(getCheckDataHexString(lockMac));
    }
}
