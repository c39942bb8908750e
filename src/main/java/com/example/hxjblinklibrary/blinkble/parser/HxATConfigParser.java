/*
 * Reads an AT configuration reply: type, parameter number and parameter total come from bytes 0, 1
 * and 2, and everything from byte 3 onward becomes a hex string.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxATConfigParser {
    public static AtConfigResult parse(HXData data) {
        AtConfigResult atConfigResult = new AtConfigResult();
        atConfigResult.setType(data.getIntValue(17, 0));
        atConfigResult.setNumParam(data.getIntValue(17, 1));
        atConfigResult.setTotalParam(data.getIntValue(17, 2));
        // With three bytes or fewer the parameter stays unset.
        if (data.size() > 3)
            atConfigResult.setParam(new HXData(Arrays.copyOfRange(data.getValue(), 3, data.getValue().length)).toHexString());

        return atConfigResult;
    }
}
