/*
 * Reply to a device state query (command 59): the state byte the lock sent.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class GetDeviceStateResult {
    private int state;

    public GetDeviceStateResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "GetDeviceStateResult{state=" + state + "}";
    }
}
