/*
 * Decides whether a received check-data payload is valid for a given device MAC.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import com.example.hxjblinklibrary.blinkble.profile.data.HXBLEFactoryDataFunction;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/**
 * FileName: SHBLEGetCheckDataResult
 * Profile: 获取校验数据 验证结果
 */
public class SHBLEGetCheckDataResult {


    /**
     * Needs at least 8 units from hxData.size(). It takes the first 16 characters of the hex
     * string, lower-cases them and passes them with the MAC to
     * HXBLEFactoryDataFunction.verifyCheckData. Extra data is ignored, a shorter payload gives
     * false, and a null hxData throws.
     */
    public static Boolean isValidCheckData(HXData hxData, String mac) {//校验数据合法性验证
        if (hxData.size() >= 8) {
            String resultStr = hxData.toHexString().substring(0, 16);
            resultStr = resultStr.toLowerCase();
            Boolean isCorrect = HXBLEFactoryDataFunction.verifyCheckData(resultStr, mac);
            return isCorrect;
        }
        return false;
    }
}
