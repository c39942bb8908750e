/*
 * Tells the lock whether it was registered with the server (0xF3) and the server's create time;
 * the listener may be null when nobody waits for the answer.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.core.request.param.CheckLockInitInfoParam;

public class CheckLockInitInfo extends BleBaseRequest {
    public interface OnCheckLockInitInfoListener {
        void OnCheckLockInitInfoResult(CheckLockInitInfoEvent event);
    }

    private OnCheckLockInitInfoListener listener;

    public void checkLockInitInfo(String mac, int bleProtocolVer, boolean success, String createTime, OnCheckLockInitInfoListener listener) {
        this.listener = listener;
        CheckLockInitInfoParam param = new CheckLockInitInfoParam(bleProtocolVer);
        param.setSuccess(success);
        param.setCreateTime(createTime);
        execute(mac, param, CheckLockInitInfoEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        if (listener != null) {
            listener.OnCheckLockInitInfoResult((CheckLockInitInfoEvent) event);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new CheckLockInitInfoEvent(mac, -1, result, message);
    }
}
