/*
 * Serial numbers for request frames. Each call returns the next number; frames keep only its low
 * byte, so the sequence seen on the wire runs 1..255 and wraps, skipping 0.
 */
package com.example.hxjblinklibrary.blinkble.utils;

public class SiNoMaker {
    private static int serialNum = 0;

    public static synchronized int getSerialNum() {
        serialNum++;
        if ((serialNum & 0xFF) == 0) {
            serialNum++;
        }
        return serialNum;
    }
}
