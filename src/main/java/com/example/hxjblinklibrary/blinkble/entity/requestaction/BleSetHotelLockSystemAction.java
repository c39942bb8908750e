/*
 * Writes the hotel lock system parameters (command 32).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleSetHotelLockSystemAction extends BlinkyAction {
    /**
     * Stays null until setParam is called, and toString then prints param=null. Otherwise toString
     * embeds the sixteen values from BleHotelLockSystemParam.toString().
     */
    private BleHotelLockSystemParam param;

    public BleHotelLockSystemParam getParam() {
        return param;
    }

    public void setParam(BleHotelLockSystemParam param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "BleSetHotelLockSystemAction{param=" + param + ", " + super.toString() + "}";
    }
}
