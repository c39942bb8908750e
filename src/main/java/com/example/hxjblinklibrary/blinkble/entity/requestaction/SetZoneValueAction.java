/*
 * Sets a zone number and its key (hex, 16 bytes) in the lock (command 38).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Carries a zone number and its key as a hex string, stored as given. A 16-byte key in hex is 32
 * characters, which nothing here checks.
 */
public class SetZoneValueAction extends BlinkyAction {
    private int zoneSetNum;
    private String aesKey;

    public int getZoneSetNum() {
        return zoneSetNum;
    }

    public void setZoneSetNum(int zoneSetNum) {
        this.zoneSetNum = zoneSetNum;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public String toString() {
        // Prints the zone number and the key string as they were set.
        return "SetZoneValueAction{zoneSetNum=" + zoneSetNum + ", aesKey=" + aesKey + ", " + super.toString() + "}";
    }
}
