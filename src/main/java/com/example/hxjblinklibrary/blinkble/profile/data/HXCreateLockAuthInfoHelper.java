/*
 * Auth info for locks that are reached without the cloud (the cat-eye locks while they are being
 * added). Such a lock reports its MAC byte-reversed, so the action carries the reversed MAC; its
 * DNA key is the check data of that MAC twice over (16 bytes), its auth code the first four check
 * bytes, key group 0 and protocol version 12.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;

public class HXCreateLockAuthInfoHelper {

    /** @param lockMac twelve hex characters, with or without colons */
    public static BlinkyAuthAction getCatEyeLockAuthInfo(String lockMac) {
        String mac = lockMac == null ? "" : lockMac.replace(":", "").toLowerCase();
        StringBuilder reversed = new StringBuilder();
        for (int i = mac.length() - 2; i >= 0; i -= 2) {
            reversed.append(mac, i, i + 2);
        }
        String check = HXBLEFactoryDataFunction.getCheckDataHexString(reversed.toString());
        BlinkyAuthAction action = new BlinkyAuthAction.Builder()
                .mac(reversed.toString())
                .dnaKey(check + check)
                .authCode(check.substring(0, 8))
                .keyGroupId(0)
                .bleProtocolVer(12)
                .build();
        return action;
    }
}
