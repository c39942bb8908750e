/*
 * 16-bit frame check of the lock protocol: the register starts at 0xFFFF, each byte is XORed in
 * and shifted out eight times with the reflected polynomial 0xA001, no final XOR. Frames carry it
 * in their last two bytes, high byte first.
 */
package com.example.hxjblinklibrary.blinkble.utils;

public class CRC16 {

    public static int getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
