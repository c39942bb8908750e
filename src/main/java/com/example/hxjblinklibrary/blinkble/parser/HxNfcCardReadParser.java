/*
 * Reads a sector of the embedded NFC card (command 51): the sector number at 0, then its data as
 * hex.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxNfcCardReadParser {

    public static NfcCardReadResult parse(HXData data) {
        NfcCardReadResult result = new NfcCardReadResult();
        if (data.size() >= 1) {
            result.setCardSector(data.getIntValue(17, 0));
            result.setCardData(new HXData(Arrays.copyOfRange(data.getValue(), 1, data.size())).toHexString());
        }
        return result;
    }
}
