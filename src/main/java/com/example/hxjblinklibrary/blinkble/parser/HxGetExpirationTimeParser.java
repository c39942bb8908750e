/*
 * Reads the expiry setting of a lock (command 47) in the layout it is set with (command 46): the
 * remaining time as 4 bytes at 0 and the warning days at byte 4.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HxGetExpirationTimeParser {

    public static ExpirationTimeResult parse(HXData data) {
        ExpirationTimeResult result = new ExpirationTimeResult();
        if (data.size() >= 5) {
            result.setRemainingTime(data.getLongValue(20, 0));
            result.setPromptDays(data.getIntValue(17, 4));
        }
        return result;
    }
}
