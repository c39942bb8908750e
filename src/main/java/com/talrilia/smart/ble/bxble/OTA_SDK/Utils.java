/*
 * Hex text of byte arrays for the BX OTA log lines.
 */
package com.talrilia.smart.ble.bxble.OTA_SDK;

public class Utils {
    /**
     * @param spaced true puts a space between bytes: {0x02, 0x03} gives "02 03", otherwise "0203"
     */
    public static String bytesToHex(byte[] bytes, boolean spaced) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (spaced && i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
