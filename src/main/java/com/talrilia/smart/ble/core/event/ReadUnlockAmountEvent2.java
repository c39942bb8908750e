/*
 * Reply to reading the count of unlock records (0x08, cmdVersion 12 and up).
 */
package com.talrilia.smart.ble.core.event;

public class ReadUnlockAmountEvent2 extends BleBaseEvent {
    /**
     * 0 after the first two constructors, so a failure reports an amount of 0 that only getResult
     * tells apart from an empty log.
     */
    private int amount;

    public ReadUnlockAmountEvent2(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReadUnlockAmountEvent2(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    /**
     * Sets the count directly at construction, unlike ReadUnlockAmountEvent, which needs a
     * separate setter call.
     */
    public ReadUnlockAmountEvent2(String mac, int serial, int result, int amount) {
        super(mac, serial, result);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
