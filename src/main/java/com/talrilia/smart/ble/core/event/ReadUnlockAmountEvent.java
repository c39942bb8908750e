/*
 * Reply to reading the count of unlock records (0x08, cmdVersion below 12).
 */
package com.talrilia.smart.ble.core.event;

public class ReadUnlockAmountEvent extends BleBaseEvent {
    /**
     * Defaults to 0 until setUnLockAmount, so a failed reply reads as 0 records unless getResult
     * is checked.
     */
    private int unLockAmount;

    public ReadUnlockAmountEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReadUnlockAmountEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public int getUnLockAmount() {
        return unLockAmount;
    }

    public void setUnLockAmount(int unLockAmount) {
        this.unLockAmount = unLockAmount;
    }
}
