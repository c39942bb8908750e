/*
 * Reads the URL of a card issuer file (command 52): the whole body, as hex.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcIssuerUrlResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HxNfcIssuerUrlParser {

    public static NfcIssuerUrlResult parse(HXData data) {
        NfcIssuerUrlResult result = new NfcIssuerUrlResult();
        result.setuRL(data.toHexString());
        return result;
    }
}
