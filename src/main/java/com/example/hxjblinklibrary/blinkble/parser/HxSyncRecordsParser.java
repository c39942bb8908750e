/*
 * Turns lock record payloads into result objects. parseList reads a batch of operation records. It
 * takes a 2-byte starting record number, then cuts the rest into fixed-size records whose layout
 * depends on bleVersion, and hands each record body to HXOperationRecordParse1 or
 * HXOperationRecordParse2. It also sets, from endFlag, whether another batch follows. parse
 * decodes one 4-byte event word into one EventSyncLogParser event chosen by lockLog, reading
 * 12-bit, 8-bit and 4-bit fields packed into that word. Both methods are static and keep no state
 * between calls.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockLogV2;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;
import com.example.hxjblinklibrary.blinkble.parser.open.EventSyncLogParser;
import com.example.hxjblinklibrary.blinkble.parser.open.HXOperationRecordParse1;
import com.example.hxjblinklibrary.blinkble.parser.open.HXOperationRecordParse2;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.ArrayList;
import java.util.Arrays;

public class HxSyncRecordsParser {
    public static final String TAG = "HxSyncRecordsParser";


    /**
     * @param endFlag    这码将数据结果拆分为两个传输，用这个字段区分这两个传输的协议
     *                   0:第一帧，（后面还有数据）
     *                   1：第二帧，当前已经是最后一帧数据
     */
    public static LockRecordDataResult parseList(HXData data, int bleVersion, int endFlag) {
        int readIndex = 0;

        int logNumIdx = 0;


        int recordIndexStart;
        // Payloads shorter than 2 bytes have no header, so the starting number stays 0 and reading
        // begins at offset 0. Such input yields no records in either layout, because each loop
        // needs more bytes than that.
        if (data.size() >= 2) {
            logNumIdx = (int) data.getIntValue(18, readIndex);
            readIndex = readIndex + 2;
        }

        // The starting number is used only to number the debug log lines. The result's log count
        // is the number of records parsed here, not this value.
        recordIndexStart = logNumIdx;


        LockRecordDataResult dataResult = new LockRecordDataResult();
        // The raw payload is kept as hex with its first two characters dropped, so callers can
        // still see the undecoded content.
        dataResult.setLogContentStr(data.toHexString().substring(2));
        // endFlag 0 means this is the first frame and more data follows. Any other value, not only
        // 1, marks the last frame.
        if (endFlag == 0) {
            dataResult.setMoreData(true);
        } else {
            dataResult.setMoreData(false);
        }

        // Versions 0x1F and above use 32-byte records: a 4-byte timestamp, a 1-byte record type, a
        // 1-byte operation mode and a 26-byte body. For example, a 66-byte payload holds the
        // 2-byte header plus (66 - 2) / 32 = 2 records. Trailing bytes that do not fill a whole
        // record are ignored.
        if (bleVersion >= 0x1F) {
            //2.0  蓝牙协议31以上，包括31
            ArrayList<HXRecord2BaseModel> lockRecord2BaseModelList = new ArrayList<>();
            while (readIndex + 32 <= data.size()) {
                long timestamp = data.getIntValue(20, readIndex);
                readIndex = readIndex + 4;
                int recordType = data.getIntValue(17, readIndex);
                readIndex = readIndex + 1;

                int operMode = data.getIntValue(17, readIndex);
                readIndex = readIndex + 1;
                int end = readIndex + 26;
                if (end > data.size()) {
                    break;
                }
                // Only the 26-byte body is copied into its own HXData, so the record parser sees
                // offsets starting at 0. The header fields are passed to it as separate arguments.
                byte[] value = Arrays.copyOfRange(data.getValue(), readIndex, end);
                HXData hxData = new HXData(value);
                HXRecord2BaseModel model = HXOperationRecordParse2.parseData(hxData, timestamp, recordType, operMode);
                Log.d(TAG, "第" + (lockRecord2BaseModelList.size() + recordIndexStart) + "条操作记录");
                lockRecord2BaseModelList.add(model);
                // Jumping to end places readIndex on the next record's timestamp.
                readIndex = end;
            }
            // Only the version-2 list is filled in this branch. The version-1 list and the
            // LockLogV2 list stay unset.
            dataResult.setLog2Array(lockRecord2BaseModelList);
            dataResult.setLogNum(lockRecord2BaseModelList.size());
            return dataResult;

        }else {
            // Versions 0x0C up to 0x1E use 9-byte records: a 4-byte timestamp, a 1-byte record
            // type and a 4-byte body. Below 0x0C nothing is parsed, and the result carries only
            // the hex string and the more-data flag.
            if (bleVersion >= 0x0C) {
                //1.0
                ArrayList<HXRecordBaseModel> lockRecordBaseModelList = new ArrayList<>();
                // The loop test covers the 5 header bytes, and the end check then makes sure the
                // 4-byte body fits too. With a 20-byte payload it reads records at offsets 2 and
                // 11, then stops at 20.
                while (readIndex + 5 <= data.size()) {
                    long timestamp = data.getIntValue(20, readIndex);
                    readIndex = readIndex + 4;
                    int recordType = data.getIntValue(17, readIndex);
                    readIndex = readIndex + 1;

                    int end = readIndex + 4;
                    if (end > data.size()) {
                        break;
                    }
                    // The body is copied into its own HXData and passed to HXOperationRecordParse1
                    // with the timestamp and type read from the header.
                    byte[] value = Arrays.copyOfRange(data.getValue(), readIndex, end);
                    HXData hxData = new HXData(value);
                    HXRecordBaseModel model = HXOperationRecordParse1.parseData(hxData, timestamp, recordType);
                    Log.d(TAG, "第" + (lockRecordBaseModelList.size() + recordIndexStart) + "条操作记录");
                    lockRecordBaseModelList.add(model);
                    readIndex = end;
                }
                dataResult.setLog1Array(lockRecordBaseModelList);

                dataResult.setLogNum(lockRecordBaseModelList.size());

                // 每条记录 9 字节：时间戳 4 字节、记录类型 1 字节、内容 4 字节
                ArrayList<LockLogV2> lockLogV2List = new ArrayList<LockLogV2>();

                // A second pass walks the same bytes again, from offset 2 in 9-byte steps. It
                // builds LockLogV2 entries that hold the raw 4-byte content as hex instead of a
                // parsed model.
                int i = 2;
                while (i + 9 <= data.size()) {
                    LockLogV2 lockLog = new LockLogV2();
                    lockLog.setTimestamp(data.getIntValue(20, i));
                    lockLog.setRecordType(data.getIntValue(17, i + 4));//判断操作日志定义位1字节
                    // Long.toHexString drops leading zeros and uses lowercase, so a content value
                    // of 0x00000A1F is stored as "a1f".
                    lockLog.setParsingContent(Long.toHexString(data.getIntValue(20, i + 5) & 0xFFFFFFFFL));//判断操作内容内容定义位4字节
                    i = i + 9;
                    lockLogV2List.add(lockLog);
                }
                dataResult.setLockLogV2List(lockLogV2List);

                return dataResult;
            }


            // Reached only for versions below 0x0C.
            return dataResult;
        }
    }


    /**
     * lockLog picks the event kind, and timestamp is passed through unchanged. Only the first 4
     * bytes of data are read, as one word. Shifting it by 32 - 12 = 20 and masking with 4095 gives
     * the top 12 bits (31..20), shifting by 8 and masking with 4095 gives bits 19..8, and masking
     * with 255 gives bits 7..0. For example, the word 0x00100205 yields 1, 2 and 5.
     */
    public static LockRecordResult parse(int lockLog, HXData data, long timestamp) {
        Long value = Long.valueOf((long) data.getIntValue(20, 0));
        switch (lockLog) {
            case 1: {// 开锁记录
                EventSyncLogParser.UnLock unLock = new EventSyncLogParser.UnLock(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095
                );
                return LockRecordResult.result(unLock, lockLog, timestamp);
            }
            case 2: {// 关锁记录
                EventSyncLogParser.CloseLock closeLock = new EventSyncLogParser.CloseLock(
                        (int) ((value) >> ((32 - 12))) & 4095
                );
                return LockRecordResult.result(closeLock, lockLog, timestamp);
            }
            case 3: {// 添加用户
                EventSyncLogParser.AddKey addKey = new EventSyncLogParser.AddKey(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095,
                        (int) (value & 255)
                );
                return LockRecordResult.result(addKey, lockLog, timestamp);
            }
            case 4: {// 删除用户
                EventSyncLogParser.DelKey delKey = new EventSyncLogParser.DelKey(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095
                );
                return LockRecordResult.result(delKey, lockLog, timestamp);
            }
            case 5: {// 批量删除用户
                // Batch deletion keeps its mode in bits 19..16. The extra flag comes from bits
                // 11..4 and is filled only for mode 1 or mode 3; the other flag stays 0.
                int mode = (int) ((value) >> ((32 - 16))) & 15;
                int mode1Flag = 0;//仅仅 mode为1才有的参数
                int mode3Flag = 0;//仅仅 mode为3才有的参数
                if (mode == 1) {
                    mode1Flag = (int) ((value) >> ((32 - 28))) & 255;
                } else if (mode == 3) {
                    mode3Flag = (int) ((value.longValue()) >> ((32 - 28))) & 255;
                }
                EventSyncLogParser.DelKeyBatch delKeyBatch = new EventSyncLogParser.DelKeyBatch(
                        (int) ((value) >> ((32 - 12))) & 4095,  //操作密钥Id
                        mode,//操作模式
                        mode1Flag,
                        mode3Flag
                );
                return LockRecordResult.result(delKeyBatch, lockLog, timestamp);
            }
            case 6: {// 修改密码
                EventSyncLogParser.ModifyKey modifyKey = new EventSyncLogParser.ModifyKey(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095,
                        (int) (value & 255L)
                );
                return LockRecordResult.result(modifyKey, lockLog, timestamp);
            }
            case 7: {// 修改锁参数
                // Lock parameter changes carry no decoded body, so the result holds null together
                // with the type and timestamp.
                return LockRecordResult.result(null, lockLog, timestamp);
            }
            case 8: {// 系统参数
                // The system parameter event reads nothing from the word.
                EventSyncLogParser.SetSysParam setSysParam = new EventSyncLogParser.SetSysParam();
                return LockRecordResult.result(setSysParam, lockLog, timestamp);
            }
            case 9: {// 密码开关
                EventSyncLogParser.KeyEnable keyEnable = new EventSyncLogParser.KeyEnable();

                keyEnable.setOperKeyGroupId((int) ((value) >> ((32 - 12))) & 4095);  //操作密钥Id

                // The mode sits in bits 19..16 and decides how the rest of the word is read. Modes
                // 1 and 3 take a 12-bit id from bits 15..4 and the state from the low 4 bits. Mode
                // 2 takes key types from bits 19..8 and the state from the whole low byte. Any
                // other mode leaves those fields unset but still records the mode.
                int mode = (int) ((value) >> ((32 - 16)) & 15);//操作模式
                if (mode == 1) {
                    keyEnable.setModifyLockKeyId((int) (((value) >> ((32 - 28)))) & 4095);//指定修改密码用户
                    keyEnable.setEnable((int) (value & 15));//状态
                } else if (mode == 2) {
                    keyEnable.setModifyKeyTypes((int) ((value) >> ((32 - 24))) & 4095);//修改密码类型
                    keyEnable.setEnable((int) (value & 255));//状态
                } else if (mode == 3) {
                    keyEnable.setModifyKeyGroupId((int) ((value) >> ((32 - 28))) & 4095);//按照密码组别修改
                    keyEnable.setEnable((int) (value & 15));//状态
                }

                keyEnable.setOperMode(mode);
                return LockRecordResult.result(keyEnable, lockLog, timestamp);
            }
            case 10: {// 密码验证
                // The third field is the single bit 7 of the word, so it is always 0 or 1.
                EventSyncLogParser.VerifyPassword verifyPassword = new EventSyncLogParser.VerifyPassword(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095,
                        (int) (value >> 7) & 1
                );
                return LockRecordResult.result(verifyPassword, lockLog, timestamp);
            }
            case 11: {// 告警事件
                // The alarm type is the top 12 bits. Type 4 adds a source type from bits 19..8,
                // and type 7 adds a valid state from bits 23..12. Other types leave both fields at
                // 0.
                int type = (int) ((value) >> ((32 - 12)) & 4095);//告警类型
                int sourceType = 0;
                int validType = 0;
                if (type == 4) {
                    sourceType = (int) ((value) >> ((32 - 24))) & 4095;//来源类型
                } else if (type == 7) {
                    validType = (int) ((value.longValue()) >> ((32 - 20))) & 4095;//有效状态
                }

                EventSyncLogParser.Alarm alarm = new EventSyncLogParser.Alarm(
                        type,
                        sourceType,
                        validType
                );
                return LockRecordResult.result(alarm, lockLog, timestamp);
            }
            case 12: {
                EventSyncLogParser.ArmDisarm armDisarm = new EventSyncLogParser.ArmDisarm(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095
                );
                return LockRecordResult.result(armDisarm, lockLog, timestamp);
            }

            case 13: {// 密码错误锁定
                EventSyncLogParser.AntiLock antiLock = new EventSyncLogParser.AntiLock(
                        (int) ((value) >> ((32 - 12))) & 4095,
                        (int) ((value) >> ((32 - 24))) & 4095
                );
                return LockRecordResult.result(antiLock, lockLog, timestamp);
            }


        }
        // Unknown lockLog values fall through to a result with a null body rather than an error.
        return LockRecordResult.result(null, lockLog, timestamp);

    }

}
