/*
 * Deletes keys from the lock (0x18).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.DelKeyEvent;
import com.talrilia.smart.ble.core.request.param.DelKeyParam;

/**
 * Sends one DelKeyParam through execute and waits for a DelKeyEvent.
 */
public class DelKey extends BleBaseRequest {
    /**
     * @param deleteMode 0-普通 1-反锁(清除其他单次密码) 2-清空所有用户密码
     */
    public void delKey(String mac, int keyType, int lockKeyId, int deleteMode, int deleteAppUserId, String password) {
        // Protocol version as protocolVerOf finds it, 0 when the lock is unknown.
        DelKeyParam param = new DelKeyParam(protocolVerOf(mac));
        param.setDeleteKeyType(keyType);
        // lockKeyId fills both deleteKeyID and lockKeyId.
        param.setDeleteKeyID(lockKeyId);
        param.setLockKeyId(lockKeyId);
        param.setDeleteMode(deleteMode);
        param.setDeleteAPPUserID(deleteAppUserId);
        // The password string goes in unchanged as the card number or password.
        param.setCardNumOrPsw(password);
        execute(mac, param, DelKeyEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new DelKeyEvent(mac, -1, result, message);
    }
}
