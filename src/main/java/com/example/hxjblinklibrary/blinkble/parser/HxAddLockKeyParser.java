/*
 * Reads an add-key reply: the key id the lock gave (2 bytes at 0), then how many of the required
 * inputs were taken (byte 2) and how many are required (byte 3). Passwords finish in one reply;
 * fingerprints and cards send one reply per input, so the key id counts once authorTimes reaches
 * authorNum.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HxAddLockKeyParser {

    public static AddLockKeyResult parse(HXData data) {
        AddLockKeyResult result = new AddLockKeyResult();
        if (data.size() >= 2) {
            result.setLockKeyId(data.getIntValue(18, 0));
        }
        if (data.size() >= 4) {
            result.setAuthorTimes(data.getIntValue(17, 2));
            result.setAuthorNum(data.getIntValue(17, 3));
        }
        return result;
    }
}
