/*
 * Defines key type codes as int constants, plus one check for whether a code is one of four local
 * kinds.
 */
package com.example.hxjblinklibrary.blinkble.profile.data.common;

public class KeyType {
    public static final int FINGER = 0x01;
    public static final int PASSWORD = 0x02;
    public static final int CARD = 0x04;
    public static final int REMOTE = 0x08;
    public static final int RFU = 0x10;
    public static final int MECHANICAL_KEY = 0x20;
    public static final int Face = 0x40;

    public static final int APP = 0x80;
    public static final int WECHAT = 0x81;
    public static final int RANDOM_KEY = 0x82;
    public static final int RFU2 = 0x40;

    /**
     * Compares by exact equality, so PASSWORD (0x02) returns true while a combined value such as
     * 0x03, or Face at 0x40, returns false.
     */
    public static boolean isLockLocalKey(int keyType){
        if (KeyType.FINGER == keyType
                || KeyType.CARD == keyType
                || KeyType.PASSWORD == keyType
                || KeyType.REMOTE == keyType ){
            return true;
        }else {
            return false;
        }
    }
}
