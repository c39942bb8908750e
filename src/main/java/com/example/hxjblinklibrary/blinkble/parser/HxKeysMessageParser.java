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
        LockKeyMessageResult r = new LockKeyMessageResult();
        int[] v = new int[13];
        for (int i = 0; i < v.length && i < data.size(); i++) {
            v[i] = data.getIntValue(17, i);
        }
        r.setOwnerFingerprintNum(v[0]);
        r.setOwnerPasswordNum(v[1]);
        r.setOwnerCardNum(v[2]);
        r.setOwnerRemoteNum(v[3]);
        r.setAdminFingerprintNum(v[4]);
        r.setAdminPasswordNum(v[5]);
        r.setAdminCardNum(v[6]);
        r.setAdminRemoteNum(v[7]);
        r.setGeneralFingerprintNum(v[8]);
        r.setGeneralPasswordNum(v[9]);
        r.setGeneralCardNum(v[10]);
        r.setGeneralRemoteNum(v[11]);
        r.setTempPasswordNum(v[12]);
        return r;
    }
}
