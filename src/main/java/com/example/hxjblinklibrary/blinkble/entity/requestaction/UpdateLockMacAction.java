/*
 * Gives the lock the MAC it should report (command 160), as twelve hex characters.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class UpdateLockMacAction extends BlinkyAction {
    private String lockMac;

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    @Override
    public String toString() {
        return "UpdateLockMacAction{lockMac=" + lockMac + ", " + super.toString() + "}";
    }
}
