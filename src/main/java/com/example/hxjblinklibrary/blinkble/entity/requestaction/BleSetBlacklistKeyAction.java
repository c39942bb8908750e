/*
 * Puts a key on the lock's blacklist (command 43): its type, its number or password as hex, the
 * time window and a random mask.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Stores each value as set, unchecked. Unset times and the mask stay 0, and passwordCard stays
 * null.
 */
public class BleSetBlacklistKeyAction extends BlinkyAction {
    private int keyType;
    /**
     * One string serves both key kinds, so its hex text must match keyType; nothing in this class
     * ties the two together.
     */
    private String passwordCard;
    /**
     * Nothing here checks that validStartTime comes before validEndTime; the pair is passed on as
     * set.
     */
    private long validStartTime;
    private long validEndTime;
    private int randomMask;

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getPasswordCard() {
        return passwordCard;
    }

    public void setPasswordCard(String passwordCard) {
        this.passwordCard = passwordCard;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getRandomMask() {
        return randomMask;
    }

    public void setRandomMask(int randomMask) {
        this.randomMask = randomMask;
    }

    @Override
    public String toString() {
        return "BleSetBlacklistKeyAction{keyType=" + keyType + ", passwordCard=" + passwordCard + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + ", randomMask=" + randomMask + ", " + super.toString() + "}";
    }
}
