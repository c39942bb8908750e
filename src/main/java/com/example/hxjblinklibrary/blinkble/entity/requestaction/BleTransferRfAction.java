/*
 * Passes a raw radio frame (hex) through the lock to its RF module (command 210).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleTransferRfAction extends BlinkyAction {
    private String simData;

    public String getSimData() {
        return simData;
    }

    public void setSimData(String simData) {
        this.simData = simData;
    }

    @Override
    public String toString() {
        return "BleTransferRfAction{simData=" + simData + ", " + super.toString() + "}";
    }
}
