/*
 * Asks the lock for one of its states (command 59); type picks which.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleCheckDeviceStateAction extends BlinkyAction {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BleCheckDeviceStateAction{type=" + type + ", " + super.toString() + "}";
    }
}
