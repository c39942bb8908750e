/*
 * Reads part of a card issuer file (command 53) in the layout it is asked for: the 5-byte start
 * index, the 2-byte count, then the bytes as hex.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcFileDownLoadResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxNfcFileDownLoadParser {

    public static NfcFileDownLoadResult parse(HXData data) {
        NfcFileDownLoadResult result = new NfcFileDownLoadResult();
        if (data.size() >= 7) {
            long start = ((long) data.getIntValue(17, 0) << 32) | (data.getLongValue(20, 1) & 0xFFFFFFFFL);
            result.setStartIndex(start);
            result.setCount(data.getIntValue(18, 5));
            result.setData(new HXData(Arrays.copyOfRange(data.getValue(), 7, data.size())).toHexString());
        }
        return result;
    }
}
