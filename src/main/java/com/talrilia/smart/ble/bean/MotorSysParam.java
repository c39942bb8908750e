/*
 * Motor settings of a lock (reply 0x1B): unlock direction, latch times, square-bolt blocking
 * current level, travel and hold times, key trigger time and lock wait time.
 */
package com.talrilia.smart.ble.bean;

/**
 * Holds the motor settings of one lock as eight plain ints. Each is filled through its setter and
 * read back through its getter with no conversion, scaling or range check, so the numbers mean
 * exactly what the lock reported. A new instance has every setting at 0 until it is set, and
 * toString lists all eight for logs.
 */
public class MotorSysParam {
    /**
     * Kept as a raw int; the class does not define which numbers stand for which direction.
     */
    private int unLockDirection;
    private int tongueLockTime;
    /**
     * Stored as the int level received; the class does not map it to any other unit.
     */
    private int squareTongueBlockingCurrentLevel;
    private int squareTongueExcerciseTime;
    private int squareTongueHold;
    /**
     * The field name itself begins with set, so its accessors are setSetKeyTriggerTime and
     * getSetKeyTriggerTime; the doubled prefix is part of the name.
     */
    private int setKeyTriggerTime;
    private int tongueUlockTime;
    private int lockWaitTime;

    public int getUnLockDirection() {
        return unLockDirection;
    }

    public void setUnLockDirection(int unLockDirection) {
        this.unLockDirection = unLockDirection;
    }

    public int getTongueLockTime() {
        return tongueLockTime;
    }

    public void setTongueLockTime(int tongueLockTime) {
        this.tongueLockTime = tongueLockTime;
    }

    public int getSquareTongueBlockingCurrentLevel() {
        return squareTongueBlockingCurrentLevel;
    }

    public void setSquareTongueBlockingCurrentLevel(int squareTongueBlockingCurrentLevel) {
        this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
    }

    public int getSquareTongueExcerciseTime() {
        return squareTongueExcerciseTime;
    }

    public void setSquareTongueExcerciseTime(int squareTongueExcerciseTime) {
        this.squareTongueExcerciseTime = squareTongueExcerciseTime;
    }

    public int getSquareTongueHold() {
        return squareTongueHold;
    }

    public void setSquareTongueHold(int squareTongueHold) {
        this.squareTongueHold = squareTongueHold;
    }

    public int getSetKeyTriggerTime() {
        return setKeyTriggerTime;
    }

    public void setSetKeyTriggerTime(int setKeyTriggerTime) {
        this.setKeyTriggerTime = setKeyTriggerTime;
    }

    public int getTongueUlockTime() {
        return tongueUlockTime;
    }

    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }

    @Override
    public String toString() {
        // Prints each setting under its field name, spelled as the fields are, so the log text
        // matches the getter names.
        return "MotorSysParam{" + "unLockDirection=" + unLockDirection + ", " + "tongueLockTime=" + tongueLockTime + ", " + "squareTongueBlockingCurrentLevel=" + squareTongueBlockingCurrentLevel + ", " + "squareTongueExcerciseTime=" + squareTongueExcerciseTime + ", " + "squareTongueHold=" + squareTongueHold + ", " + "setKeyTriggerTime=" + setKeyTriggerTime + ", " + "tongueUlockTime=" + tongueUlockTime + ", " + "lockWaitTime=" + lockWaitTime + "}";
    }
}
