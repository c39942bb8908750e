/*
 * Reply to an unlock: battery level in percent and how many seconds the lock stays open (2 to 8).
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class HxBLEUnlockResult {
    public int power;
    public int unlockingDuration;

    @Override
    public String toString() {
        return "HxBLEUnlockResult{power=" + power + ", unlockingDuration=" + unlockingDuration + "}";
    }
}
