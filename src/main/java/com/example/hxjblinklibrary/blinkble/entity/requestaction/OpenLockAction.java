/*
 * Opens the lock (command 1). Locks from protocol 21 also get the start time of the phone's key
 * (aPPKeyStartTime, seconds); bussinessFlags goes into byte 8; txStatueCode is the legacy open
 * mode.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class OpenLockAction extends BlinkyAction {
    private int bussinessFlags;
    public long aPPKeyStartTime;
    private int txStatueCode;

    public int getBussinessFlags() {
        return bussinessFlags;
    }

    public void setBussinessFlags(int bussinessFlags) {
        this.bussinessFlags = bussinessFlags;
    }

    public long getaPPKeyStartTime() {
        return aPPKeyStartTime;
    }

    public void setaPPKeyStartTime(long aPPKeyStartTime) {
        this.aPPKeyStartTime = aPPKeyStartTime;
    }

    public int getTxStatueCode() {
        return txStatueCode;
    }

    public void setTxStatueCode(int txStatueCode) {
        this.txStatueCode = txStatueCode;
    }

    @Override
    public String toString() {
        return "OpenLockAction{bussinessFlags=" + bussinessFlags + ", aPPKeyStartTime=" + aPPKeyStartTime + ", txStatueCode=" + txStatueCode + ", " + super.toString() + "}";
    }
}
