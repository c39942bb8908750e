/*
 * Decodes the 26-byte body of one record of the long record format (protocol 0x1F and up) into a
 * typed record model; the time, record type and operation mode come from the record header.
 * Bodies are byte fields, ids one byte each, times four bytes high byte first, and key data as a
 * raw length byte followed by that many bytes (models keep length * 2 and the bytes as hex).
 * Layouts by record type:
 *   0x01 unlock:      group1, type1, id1, remaining1, group2, type2, id2, remaining2, keyLen, key
 *   0x03 add key:     operGroup, addedGroup, id, type, keyLen, key
 *   0x04 delete key:  operGroup, deleteMode, id, type, keyGroup, keyLen, key
 *   0x06 modify key:  operGroup, id, type, keyLen, key
 *   0x08 system set:  operGroup, openMode, normallyOpen, volumeEnable, volume, shackleAlarm,
 *                     cylinderAlarm, antiLock, coverAlarm, language
 *   0x09 key enable:  operGroup, mode, id, types, keyGroup, enable
 *   0x0B alarm:       faultType, id
 *   0x0F key time:    operGroup, changeMode, id, keyGroup, authMode, start(4), end(4), weeks,
 *                     dayStart(2), dayEnd(2), count
 *   0x10 key count:   operGroup, type, id, keyGroup, count, keyLen, key
 *   0x11 wrong key:   operGroup, keyStatus, type, keyLen, key
 * Any other type gives the base model with the header fields only.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2AddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2AlarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2DeleteKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2KeyEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyTimeModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyValueModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2SetSysPramModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2UnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2WrongKeyUnlockModel;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HXOperationRecordParse2 {

    public static HXRecord2BaseModel parseData(HXData data, long time, int recordType, int operMode) {
        HXRecord2BaseModel model;
        switch (recordType) {
            case 0x01: {
                HXRecord2UnlockModel m = new HXRecord2UnlockModel();
                m.setOperKeyGroupId1(u8(data, 0));
                m.setKeyType1(u8(data, 1));
                m.setLockKeyId1(u8(data, 2));
                m.setKey1RemainingTimes(u8(data, 3));
                m.setOperKeyGroupId2(u8(data, 4));
                m.setKeyType2(u8(data, 5));
                m.setLockKeyId2(u8(data, 6));
                m.setKey2RemainingTimes(u8(data, 7));
                m.setKeyLen1(u8(data, 8) * 2);
                m.setKey1(key(data, 8));
                model = m;
                break;
            }
            case 0x03: {
                HXRecord2AddKeyModel m = new HXRecord2AddKeyModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setAddedKeyGroupId(u8(data, 1));
                m.setLockKeyId(u8(data, 2));
                m.setKeyType(u8(data, 3));
                m.setKeyLen(u8(data, 4) * 2);
                m.setKey(key(data, 4));
                model = m;
                break;
            }
            case 0x04: {
                HXRecord2DeleteKeyModel m = new HXRecord2DeleteKeyModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setDeleteMode(u8(data, 1));
                m.setLockKeyId(u8(data, 2));
                m.setKeyType(u8(data, 3));
                m.setKeyGroupId(u8(data, 4));
                m.setKeyLen(u8(data, 5) * 2);
                m.setKey(key(data, 5));
                model = m;
                break;
            }
            case 0x06: {
                HXRecord2ModifyKeyModel m = new HXRecord2ModifyKeyModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setModifyLockKeyId(u8(data, 1));
                m.setModifyLockKeyType(u8(data, 2));
                m.setKey(key(data, 3));
                model = m;
                break;
            }
            case 0x08: {
                HXRecord2SetSysPramModel m = new HXRecord2SetSysPramModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setOpenMode(u8(data, 1));
                m.setNormallyOpenMode(u8(data, 2));
                m.setVolumeEnable(u8(data, 3));
                m.setSystemVolume(u8(data, 4));
                m.setShackleAlarmEnable(u8(data, 5));
                m.setLockCylinderAlarmEnable(u8(data, 6));
                m.setAntiLockEnable(u8(data, 7));
                m.setLockCoverAlarmEnable(u8(data, 8));
                m.setSystemLanguage(u8(data, 9));
                model = m;
                break;
            }
            case 0x09: {
                HXRecord2KeyEnableModel m = new HXRecord2KeyEnableModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setModifyLockKeyId(u8(data, 2));
                m.setModifyKeyTypes(u8(data, 3));
                m.setModifyKeyGroupId(u8(data, 4));
                m.setEnable(u8(data, 5));
                model = m;
                // the body's own mode byte is the record's operation mode
                operMode = u8(data, 1);
                break;
            }
            case 0x0B: {
                HXRecord2AlarmModel m = new HXRecord2AlarmModel();
                m.setFaultType(u8(data, 0));
                m.setLockKeyId(u8(data, 1));
                model = m;
                break;
            }
            case 0x0F: {
                HXRecord2ModifyKeyTimeModel m = new HXRecord2ModifyKeyTimeModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setChangeMode(u8(data, 1));
                m.setLockKeyId(u8(data, 2));
                m.setKeyGroupId(u8(data, 3));
                m.setAuthMode(u8(data, 4));
                m.setValidStartTime(u32(data, 5));
                m.setValidEndTime(u32(data, 9));
                m.setWeeks(u8(data, 13));
                m.setDayStartTimes(u16(data, 14));
                m.setDayEndTimes(u16(data, 16));
                m.setVaildNumber(u8(data, 18));
                model = m;
                break;
            }
            case 0x10: {
                HXRecord2ModifyKeyValueModel m = new HXRecord2ModifyKeyValueModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setKeyType(u8(data, 1));
                m.setModifyLockKeyId(u8(data, 2));
                m.setModifyKeyGroupId(u8(data, 3));
                m.setVaildNumber(u8(data, 4));
                m.setKeyLen(u8(data, 5) * 2);
                m.setKey(key(data, 5));
                model = m;
                break;
            }
            case 0x11: {
                HXRecord2WrongKeyUnlockModel m = new HXRecord2WrongKeyUnlockModel();
                m.setOperKeyGroupId(u8(data, 0));
                m.setKeyStatus(u8(data, 1));
                m.setKeyType(u8(data, 2));
                m.setKeyLen(u8(data, 3) * 2);
                m.setKey(key(data, 3));
                model = m;
                break;
            }
            default:
                model = new HXRecord2BaseModel();
                break;
        }
        model.setRecordTime(time);
        model.setRecordType(recordType);
        model.setOperMode(operMode);
        return model;
    }

    private static int u8(HXData data, int offset) {
        Integer v = data.getIntValue(17, offset);
        return v == null ? 0 : v;
    }

    private static int u16(HXData data, int offset) {
        Integer v = data.getIntValue(18, offset);
        return v == null ? 0 : v;
    }

    private static long u32(HXData data, int offset) {
        Long v = data.getLongValue(20, offset);
        return v == null ? 0 : v;
    }

    /** Key bytes after the length byte at lenOffset, cut to the body; null when there are none. */
    private static String key(HXData data, int lenOffset) {
        int len = u8(data, lenOffset);
        int start = lenOffset + 1;
        int end = Math.min(data.size(), start + len);
        if (len == 0 || start >= end) {
            return null;
        }
        return new HXData(Arrays.copyOfRange(data.getValue(), start, end)).toHexString();
    }
}
