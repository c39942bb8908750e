/*
 * Decodes one raw operation record into a typed record model. parseData reads a single value from
 * the HXData with getIntValue(20, 0) into a long, then the method code picks the model class and
 * the masks and shifts that cut its fields out of that value. Several codes first read a mode or
 * type field and let it decide how the low bits are read. Every result, including the plain base
 * model for unknown codes, gets the timestamp and method code set before it is returned; the
 * method keeps no state.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAlarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAntiLockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordArmDisarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordCloseLockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordDeleteGroupKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordDeleteKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordKeyEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordModifyKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordModifyKeyTimeModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordSetSysPramModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordVerifyPwModel;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HXOperationRecordParse1 {


    /**
     * 解析操作记录
     * @param data      硬件返回的数据
     * @param time      时间戳
     * @param method    操作记录类型：
     *                  0x01            用户开锁
     *                  0x02            用户关锁
     *                  0x03            录入钥匙
     *                  0x04            删除钥匙
     *                  0x05            清空钥匙
     *                  0x06            修改钥匙相关信息
     *                  0x08            设置系统参数
     *                  0x09            钥匙启/禁用
     *                  0x0A            校验密码
     *                  0x0B            报警记录
     *                  0x0C            布防撤防
     *                  0x0D            防撬开关
     *                  0x0F            修改钥匙的有效时间或者周期时间
     * @return 解析后的记录，未知类型时为基础记录
     */
    public static HXRecordBaseModel parseData(HXData data , long time,int method) {

        // Every case reads from this one value; the layouts below use bits 0 to 31, with the top
        // 12 bits (mask 0xFFF00000, shift 20) holding the operating key group id or, for alarms,
        // the alarm type.
        long dataInt = data.getIntValue(20, 0) & 0xFFFFFFFFL;
        // Null only until the switch runs; every branch, default included, assigns it, so the
        // calls after the switch never see null.
        HXRecordBaseModel recordModel = null;

        switch (method) {
            case 0x01://0x01            用户开锁
                HXRecordUnlockModel recordModelUnlock = new HXRecordUnlockModel();
                // Example: dataInt 0x12345678 gives group id 1 = 0x123 (291) from bits 20 to 31
                // and group id 2 = 0x456 (1110) from bits 8 to 19; bits 0 to 7 are not read for
                // unlock.
                recordModelUnlock.setOperKeyGroupId1((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelUnlock.setOperKeyGroupId2((int) ((dataInt & 0x000FFF00) >> 8));
                recordModel = recordModelUnlock;

                break;
            case 0x02://0x02            用户关锁

                HXRecordCloseLockModel recordModelLocklock = new HXRecordCloseLockModel();
                // Only the top 12 bits carry data for a close-lock record; the lower 20 bits are
                // not read.
                recordModelLocklock.setOperLockKeyId((int) ((dataInt & 0xFFF00000) >> 20));

                recordModel = recordModelLocklock;

                break;
            case 0x03://0x03            录入钥匙

                HXRecordAddKeyModel recordModelAddKey = new HXRecordAddKeyModel();
                recordModelAddKey.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelAddKey.setAddLockKeyId((int) ((dataInt & 0x000FFF00) >> 8));
                // Same layout as unlock plus the key type in bits 0 to 7, so 0x12345678 yields
                // group 291, key id 1110 and key type 0x78 (120).
                recordModelAddKey.setKeyType((int) (dataInt & 0xFF));

                recordModel = recordModelAddKey;
                break;
            case 0x04://0x04            删除钥匙

                HXRecordDeleteKeyModel recordModelDeleteKey = new HXRecordDeleteKeyModel();
                recordModelDeleteKey.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelDeleteKey.setDelLockKeyId((int) ((dataInt & 0x000FFF00) >> 8));

                recordModel = recordModelDeleteKey;


                break;
            case 0x05://0x05            清空钥匙

                HXRecordDeleteGroupKeyModel recordModelDeleteKey2 = new HXRecordDeleteGroupKeyModel();
                recordModelDeleteKey2.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));

                // The mode in bits 16 to 19 decides what bits 4 to 15 mean: mode 1 stores them as
                // a key type, mode 3 as a key group id, and any other mode sets neither. Example:
                // 0x00131230 gives group 1, mode 3 and delKeyGroupId 0x123 (291).
                recordModelDeleteKey2.setDeleteMode((int) ((dataInt & 0x000F0000) >> 16));
                if (recordModelDeleteKey2.getDeleteMode() == 1) {
                    recordModelDeleteKey2.setDelKeyType((int) ((dataInt & 0x0000FFF0) >> 4));
                } else if (recordModelDeleteKey2.getDeleteMode() == 3) {
                    recordModelDeleteKey2.setDelKeyGroupId((int) ((dataInt & 0x0000FFF0) >> 4));
                }

                recordModel = recordModelDeleteKey2;


                break;
            case 0x06://0x06            修改钥匙相关信息

                HXRecordModifyKeyModel recordModelModifyKey = new HXRecordModifyKeyModel();
                recordModelModifyKey.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelModifyKey.setModifyLockKeyId((int) ((dataInt & 0x000FFF00) >> 8));
                // Layout matches add-key: group in bits 20 to 31, key id in bits 8 to 19, key type
                // in bits 0 to 7.
                recordModelModifyKey.setModifyLockKeyType((int) (dataInt & 0xFF));

                recordModel = recordModelModifyKey;


                break;
            case 0x08://0x08            设置系统参数

                HXRecordSetSysPramModel recordModelSetSysParam = new HXRecordSetSysPramModel();
                // Below the 12-bit group id come seven 2-bit settings from bits 19 down to 6, each
                // 0 to 3, then a 3-bit volume in bits 3 to 5 and a 3-bit language in bits 0 to 2,
                // each 0 to 7.
                recordModelSetSysParam.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelSetSysParam.setOpenMode((int) ((dataInt & 0x000C0000) >> 18));
                recordModelSetSysParam.setNormallyOpenMode((int) ((dataInt & 0x00030000) >> 16));
                recordModelSetSysParam.setVolumeEnable((int) ((dataInt & 0x0000C000) >> 14));
                recordModelSetSysParam.setShackleAlarmEnable((int) ((dataInt & 0x00003000) >> 12));
                recordModelSetSysParam.setLockCylinderAlarmEnable((int) ((dataInt & 0x00000C00) >> 10));
                recordModelSetSysParam.setAntiLockEnable((int) ((dataInt & 0x00000300) >> 8));
                recordModelSetSysParam.setLockCoverAlarmEnable((int) ((dataInt & 0x000000C0) >> 6));
                recordModelSetSysParam.setSystemVolume((int) ((dataInt & 0x00000038) >> 3));
                recordModelSetSysParam.setSystemLanguage((int) (dataInt & 0x07));

                recordModel = recordModelSetSysParam;

                break;
            case 0x09://0x09            钥匙启/禁用

                HXRecordKeyEnableModel recordModelKeyEnable = new HXRecordKeyEnableModel();
                recordModelKeyEnable.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                // The mode in bits 16 to 19 picks the layout: mode 1 reads a lock key id from bits
                // 4 to 15 and a 4-bit enable, mode 2 reads key types from bits 8 to 15 and an
                // 8-bit enable, mode 3 reads a key group id from bits 4 to 15 and a 4-bit enable;
                // other modes set neither id nor enable.
                recordModelKeyEnable.setOperMode((int) ((dataInt & 0x000F0000) >> 16));
                if (recordModelKeyEnable.getOperMode() == 1) {
                    recordModelKeyEnable.setModifyLockKeyId((int) ((dataInt & 0x0000FFF0) >> 4));
                    recordModelKeyEnable.setEnable((int) (dataInt & 0x0F));
                } else if (recordModelKeyEnable.getOperMode() == 2) {
                    recordModelKeyEnable.setModifyKeyTypes((int) ((dataInt & 0x0000FF00) >> 8));
                    recordModelKeyEnable.setEnable((int) (dataInt & 0xFF));
                } else if (recordModelKeyEnable.getOperMode() == 3) {
                    recordModelKeyEnable.setModifyKeyGroupId((int) ((dataInt & 0x0000FFF0) >> 4));
                    recordModelKeyEnable.setEnable((int) (dataInt & 0x0F));
                }
                recordModel = recordModelKeyEnable;

                break;
            case 0x0A://0x0A            校验密码

                HXRecordVerifyPwModel recordModelVerifyPw = new HXRecordVerifyPwModel();
                recordModelVerifyPw.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                recordModelVerifyPw.setLockKeyId((int) ((dataInt & 0x000FFF00) >> 8));
                // The pass flag is the single bit 7, so it is always 0 or 1; bits 0 to 6 are not
                // read.
                recordModelVerifyPw.setIsPass((int) ((dataInt & 0x00000080) >> 7));

                recordModel = recordModelVerifyPw;

                break;
            case 0x0B://0x0B            报警记录

                HXRecordAlarmModel recordModelAlarm = new HXRecordAlarmModel();
                // Here the top 12 bits are the alarm type, not a key group; type 4 adds a lock key
                // id from bits 8 to 19, type 7 adds a fault type from bits 12 to 19, and other
                // types carry only the type.
                recordModelAlarm.setAlarmType((int) ((dataInt & 0xFFF00000) >> 20));

                if (recordModelAlarm.getAlarmType() == 4) {
                    recordModelAlarm.setAlarmLockKeyId((int) ((dataInt & 0x000FFF00) >> 8));
                } else if (recordModelAlarm.getAlarmType() == 7) {
                    recordModelAlarm.setFaultType((int) ((dataInt & 0x000FF000) >> 12));
                }
                recordModel = recordModelAlarm;

                break;
            case 0x0C://0x0C            布防撤防

                HXRecordArmDisarmModel recordModelArmDisarm = new HXRecordArmDisarmModel();
                recordModelArmDisarm.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));
                // The arm value takes the whole 12 bits from 8 to 19, not just one bit.
                recordModelArmDisarm.setArm((int) ((dataInt & 0x000FFF00) >> 8));

                recordModel = recordModelArmDisarm;


                break;
            case 0x0D://0x0D            防撬开关

                HXRecordAntiLockModel recordModelAntiLock = new HXRecordAntiLockModel();
                recordModelAntiLock.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));

                // Only bit 19 is read, so the anti-lock value is 0 or 1.
                recordModelAntiLock.setAntiLock((int) ((dataInt & 0x00080000) >> 19));

                recordModel = recordModelAntiLock;

                break;
            case 0x0F://0x0F            修改钥匙的有效时间或者周期时间

                HXRecordModifyKeyTimeModel recordModelModifyKeyTime = new HXRecordModifyKeyTimeModel();
                recordModelModifyKeyTime.setOperKeyGroupId((int) ((dataInt & 0xFFF00000) >> 20));

                // The change mode sits in bits 16 to 19 and the change id fills the low 16 bits,
                // giving ids from 0 to 65535 whatever the mode.
                recordModelModifyKeyTime.setChangeMode((int) ((dataInt & 0x000F0000) >> 16));

                recordModelModifyKeyTime.setChangeId((int) (dataInt & 0x0000FFFF));

                recordModel = recordModelModifyKeyTime;

                break;

            default:
                // Codes with no case, such as 0x07 and 0x0E, get a base model that keeps only time
                // and type; the raw value is dropped.
                recordModel = new HXRecordBaseModel();
                break;
        }

        // Set after the switch so that every branch, including default, shares one place for these
        // two fields.
        recordModel.setRecordTime(time);
        recordModel.setRecordType(method);
        return recordModel;
    }

}
