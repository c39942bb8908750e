/*
 * Decodes one key record from a lock key query reply into a LockKeyResult, or returns null when
 * the payload has 26 bytes or fewer. Fixed offsets 0 through 26 hold the key number, timestamps,
 * validity rules, type, user and key IDs and delete mode. Bytes 27 to 38, when present, hold the
 * key itself, whose encoding depends on the key type.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class HxSyncKeyParser {
    /**
     * app查询门锁钥匙
     */
    public static LockKeyResult parse(HXData data, int status) {
        if (data.size() > 26) {
            boolean isMore = (status & 0x02) == 0;  //如果解析结果为 status &0x02 为 0x00 表示还有数据没传完
            LockKeyResult lockKeyResult = new LockKeyResult();
            lockKeyResult.setMore(isMore);
            lockKeyResult.setKeyNum(data.getIntValue(18, 0));
            lockKeyResult.setModifyTimestamp(data.getIntValue(20, 2).intValue());
            lockKeyResult.setVaildMode(data.getIntValue(17, 6));
            lockKeyResult.setWeeks(data.getIntValue(17, 7));
            lockKeyResult.setDayStartTimes(data.getIntValue(18, 8));
            lockKeyResult.setDayEndTimes(data.getIntValue(18, 10));
            lockKeyResult.setKeyType(data.getIntValue(17, 12));
            lockKeyResult.setAppUserID(data.getIntValue(18, 13));
            lockKeyResult.setKeyID(data.getIntValue(18, 15));
            lockKeyResult.setVaildNumber(data.getIntValue(17, 17));
            lockKeyResult.setVaildStartTime(data.getIntValue(20, 18).intValue());
            lockKeyResult.setVaildEndTime(data.getIntValue(36, 22).intValue());
            lockKeyResult.setDeleteMode(data.getIntValue(17, 26));
            // A payload of 27 to 38 bytes returns the record with no key set.
            if (data.size() >= 39) {
                HXData keyData = new HXData(Arrays.copyOfRange(data.getValue(), 27, 39));
                String key = null;
                if (lockKeyResult.getKeyType() == 0x04) {
                    //首字节为长度，取出后续数据倒序转为十六进制字符串
                    int endIndex = keyData.getIntValue(17, 0);
                    if (endIndex > (keyData.size() - 1)) {
                        endIndex = keyData.size() - 1;  //如果结果位不是完整的Key长度
                    }
                    HXData dataKey = new HXData(Arrays.copyOfRange(keyData.getValue(), 1, endIndex + 1));
                    byte[] bytes = dataKey.getValue();  //拿到key的数据
                    byte[] newByte = new byte[bytes.length];
                    for (int i = bytes.length - 1; i >= 0; i--) {
                        newByte[bytes.length - 1 - i] = bytes[i];
                    }
                    key = new HXData(newByte).toHexString();
                    key = key.toUpperCase();
                } else {
                    try {
                        // Other key types are read as ASCII up to the first zero byte, or all 12
                        // bytes if none is zero, so a leading zero byte gives an empty string.
                        int endSub = 12;
                        for (int i = 0; i < 12; i++) {
                            byte deadByte = keyData.getValue()[i];
                            if (deadByte == 0) {
                                endSub = i;
                                break;
                            }
                        }
                        byte[] keyBytes = Arrays.copyOfRange(keyData.getValue(), 0, endSub);
                        key = new String(keyBytes, "US-ASCII");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                lockKeyResult.setKey(key);
            }
            return lockKeyResult;
        } else {
            return null;
        }
    }
}
