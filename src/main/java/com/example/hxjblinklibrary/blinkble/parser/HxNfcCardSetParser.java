/*
 * Reads the reply to adding or deleting an embedded NFC card (command 48): the result byte, then
 * the card serial as hex.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardSetResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxNfcCardSetParser {

    public static NfcCardSetResult parse(HXData data, int bleVersion) {
        NfcCardSetResult result = new NfcCardSetResult();
        if (data.size() >= 1) {
            result.setResult(data.getIntValue(17, 0));
            result.setCardSnr(new HXData(Arrays.copyOfRange(data.getValue(), 1, data.size())).toHexString());
        }
        return result;
    }
}
