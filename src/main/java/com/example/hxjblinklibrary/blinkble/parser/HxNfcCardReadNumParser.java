/*
 * Reads the serial of the card on the lock (command 49): card type at 0, serial length at 1, then
 * that many serial bytes, kept as hex (cut to the bytes present).
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxNfcCardReadNumParser {

    public static NfcCardReadNumResult parse(HXData data) {
        NfcCardReadNumResult result = new NfcCardReadNumResult();
        if (data.size() >= 2) {
            int len = data.getIntValue(17, 1);
            result.setCardType(data.getIntValue(17, 0));
            result.setCardSnrLength(len);
            int end = Math.min(data.size(), 2 + len);
            result.setCardSnr(new HXData(Arrays.copyOfRange(data.getValue(), 2, end)).toHexString());
        }
        return result;
    }
}
