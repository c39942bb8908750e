/*
 * Adds a password or card key to the lock (0x17).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.AddKeyEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.request.param.AddKeyParam;

/**
 * Fills an AddKeyParam with fixed defaults and sends it through the shared session flow of
 * execute; the reply is an AddKeyEvent.
 */
public class AddKey extends BleBaseRequest {
    public void addKey(String mac, int keyType, String password) {
        // Shorter form: the added app user id and added key id are both 0.
        addKey(mac, keyType, password, 0, 0);
    }

    public void addKey(String mac, int keyType, String password, int addedAppUserId, int addedKeyId) {
        // protocolVerOf gives 0 when the lock is unknown, and the frame layout follows that
        // version.
        AddKeyParam param = new AddKeyParam(protocolVerOf(mac));
        param.setKeyType(keyType);
        param.setPassword(password);
        // The same string goes into both the password and the key.
        param.setKey(password);
        param.setAddedAppUserID(addedAppUserId);
        param.setAddedKeyID(addedKeyId);
        // Seconds since the epoch, cast to int.
        param.setModifyTimestamp((int) (System.currentTimeMillis() / 1000));
        param.setValidEndTime(-1);
        param.setWeak(0x7F);
        param.setDayEndTimes(24 * 60);
        param.setVaildNumber(0xFF);
        execute(mac, param, AddKeyEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new AddKeyEvent(mac, -1, result, message);
    }
}
