/*
 * Turns the lock's face-enrollment reply into a BleLockAddFaceKeyResult. It reads the current
 * index, total count, key ID and key group ID from offsets 0, 2, 4 and 6, and copies in the
 * caller's flags.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BleLockAddFaceKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/** 设备录入人脸返回 */
public class BleRecAddFaceKeyParser {

    private static final String TAG ="BleRecAddFaceKeyParser";

    public static BleLockAddFaceKeyResult parse(HXData data, int cmdId, int flags) {
        BleLockAddFaceKeyResult gatewayLockOperationResultModel = new BleLockAddFaceKeyResult();
        // A payload shorter than 8 bytes yields a result with no fields set, flags included.
        if (data.size() >= 8) {
            gatewayLockOperationResultModel.currentIndex = data.getIntValue(18, 0);
            gatewayLockOperationResultModel.totalNum = data.getIntValue(18, 2);
            gatewayLockOperationResultModel.lockKeyId = data.getIntValue(18, 4);

            gatewayLockOperationResultModel.keyGroupId = data.getIntValue(18, 6);

            //设置记录标志
            gatewayLockOperationResultModel.flags = flags;

        }
        return gatewayLockOperationResultModel;
    }
}
