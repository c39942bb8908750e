/*
 * Changes the current user's password (0x05).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ModifyPasswordEvent;
import com.talrilia.smart.ble.core.request.param.ModifyPasswordParam;

/**
 * Sends the change-password command. Its reply and its failure both come back as a
 * ModifyPasswordEvent, so one listener type covers every outcome.
 */
public class ModifyPassword extends BleBaseRequest {
    public void modifyPassword(String mac, String oldPassword, String newPassword, int lockKeyId) {
        // The protocol version is looked up by mac rather than passed in. The three fields are set
        // before the param goes to execute, because an unset field would stay null or 0.
        ModifyPasswordParam param = new ModifyPasswordParam(protocolVerOf(mac));
        param.setOldPassword(oldPassword);
        param.setNewPassword(newPassword);
        param.setLockKeyId(lockKeyId);
        execute(mac, param, ModifyPasswordEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // The failure reply keeps the success reply's class, with -1 in the second field and the
        // given result and message.
        return new ModifyPasswordEvent(mac, -1, result, message);
    }
}
