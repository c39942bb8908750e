/*
 * Reads the key counts of a lock (command 40): one byte each, in the order owner, admin and
 * general user, each with fingerprint, password, card and remote counts, then temporary
 * passwords. Counts missing from a short reply stay 0.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HxKeysMessageParser {

    public static LockKeyMessageResult parse(HXData data) {
        LockKeyMessageResult result = new LockKeyMessageResult();
        int[] counts = new int[13];
        for (int i = 0; i < counts.length && i < data.size(); i++) {
            counts[i] = data.getIntValue(17, i);
        }
        result.setOwnerFingerprintNum(counts[0]);
        result.setOwnerPasswordNum(counts[1]);
        result.setOwnerCardNum(counts[2]);
        result.setOwnerRemoteNum(counts[3]);
        result.setAdminFingerprintNum(counts[4]);
        result.setAdminPasswordNum(counts[5]);
        result.setAdminCardNum(counts[6]);
        result.setAdminRemoteNum(counts[7]);
        result.setGeneralFingerprintNum(counts[8]);
        result.setGeneralPasswordNum(counts[9]);
        result.setGeneralCardNum(counts[10]);
        result.setGeneralRemoteNum(counts[11]);
        result.setTempPasswordNum(counts[12]);
        return result;
    }
}
