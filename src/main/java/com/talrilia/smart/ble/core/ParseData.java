/*
 * Decodes the command data of older lock replies into beans and events. Every method takes the
 * unified payload of ReceiveManager (session id 0-3, uuid 4, cmdVersion 5, command 6, result 7,
 * flags 8, command data from 11) or a raw event report of the same shape. The old layouts
 * (cmdVersion below 12) keep the key-type byte at 11, so their data starts at 12; the newer ones
 * start at 11. Times are either six bytes (year-2000, month, day, hour, minute, second) or four
 * bytes of epoch seconds. The callers check the minimum length before calling, so nothing here
 * checks it again, except the one optional trailing field of the motor reply.
 *
 * Event reports (0x0A, cmdVersion below 12, and the short records of the newer library): 11-12
 * event number, 13 battery level, 14 event type, then per type:
 * 0x08 add user: 15-16 operator key id, 17-18 added key id, 19 key type, 20-21 app user id;
 * 0x09 delete user: 15-16 operator key id, 17-18 deleted key id, 19 key type, 20 delete mode,
 * 21-22 app user id; 0x04 unlock: 15-16 key id, 17 key type, 18-23 six-byte time, 24-28 detail;
 * 0x1B parameter set: 15-16 operator key id, 17-26 the settings; 0x1C key enabled: 15-16 key id,
 * 17 key type, 18 enable flag; any other type: 15-17 detail. Reports without their own time are
 * stamped with the time they are decoded.
 */
package com.talrilia.smart.ble.core;

import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.ble.bean.MotorSysParam;
import com.talrilia.smart.ble.bean.ReportDoorLockLogDevice;
import com.talrilia.smart.ble.bean.SyncKeyResult;
import com.talrilia.smart.ble.bean.SysConfig;
import com.talrilia.smart.ble.bean.SysParam;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.util.ByteUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ParseData {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 旧协议配置快照：12-15 项目ID，16-17 内容版本（主.次），18-19 功能标志，20 最大音量，21-22 最大用户数，
     * 23 系统语言，24 锁功能，25 钥匙添加菜单类型。
     */
    public static SysConfig parseReadSysConfig(byte[] payload) {
        SysConfig sysConfig = new SysConfig();
        sysConfig.setProjectId(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 12, 4)));
        sysConfig.setContentVersion((payload[16] & 0xFF) + (payload[17] & 0xFF) / 100.0);
        sysConfig.setFunctionType(ByteUtil.twoBytesToInt_16(payload, 18));
        sysConfig.setMaxVolume(payload[20] & 0xFF);
        sysConfig.setMaxUser(ByteUtil.twoBytesToInt_16(payload, 21));
        sysConfig.setSysLanguage(payload[23] & 0xFF);
        sysConfig.setLockFeature(payload[24] & 0xFF);
        sysConfig.setKeyAddMenuType(payload[25] & 0xFF);
        return sysConfig;
    }

    /**
     * 旧协议系统参数：12-19 八项设置，20 初始化状态，21 语言，22-27 系统时间，28 电量，29 低电可开次数，
     * 30 当前禁用钥匙类型，31-38 八个状态标志。
     */
    public static SysParam parseReadSysParam(byte[] payload) {
        SysParam sysParam = new SysParam();
        readSettings(payload, 12, sysParam);
        sysParam.setInitStatus(payload[20] & 0xFF);
        sysParam.setSystemLanguage(payload[21] & 0xFF);
        sysParam.setSysTime(formatTime(sixBytesToTime(payload, 22)));
        sysParam.setElectricNum(payload[28] & 0xFF);
        sysParam.setNoPowerOpenNo(payload[29] & 0xFF);
        sysParam.setNoOpenKey(payload[30] & 0xFF);
        readFlags(payload, 31, sysParam);
        return sysParam;
    }

    /**
     * cmdVersion 12 起的系统参数：11-18 八项设置，19 语言，20 初始化状态，21-24 系统时间（秒），25 电量，
     * 26 低电可开次数，27 当前禁用钥匙类型，28-35 八个状态标志。
     */
    public static SysParam parseReadSysParam2(byte[] payload) {
        SysParam sysParam = new SysParam();
        readSettings(payload, 11, sysParam);
        sysParam.setSystemLanguage(payload[19] & 0xFF);
        sysParam.setInitStatus(payload[20] & 0xFF);
        sysParam.setSysTime(formatTime(ByteUtil.fourBytesToLong(payload, 21) * 1000L));
        sysParam.setElectricNum(payload[25] & 0xFF);
        sysParam.setNoPowerOpenNo(payload[26] & 0xFF);
        sysParam.setNoOpenKey(payload[27] & 0xFF);
        readFlags(payload, 28, sysParam);
        return sysParam;
    }

    private static void readSettings(byte[] payload, int start, SysParam sysParam) {
        sysParam.setLockOpen(payload[start] & 0xFF);
        sysParam.setNormallyOpen(payload[start + 1] & 0xFF);
        sysParam.setIsSound(payload[start + 2] & 0xFF);
        sysParam.setSysVolume(payload[start + 3] & 0xFF);
        sysParam.setIsTamperWarn(payload[start + 4] & 0xFF);
        sysParam.setIsLockCoreWarn(payload[start + 5] & 0xFF);
        sysParam.setIsLock(payload[start + 6] & 0xFF);
        sysParam.setIsLockCap(payload[start + 7] & 0xFF);
    }

    private static void readFlags(byte[] payload, int start, SysParam sysParam) {
        sysParam.setNormallyOpenFlag(payload[start] & 0xFF);
        sysParam.setIsLockFlag(payload[start + 1] & 0xFF);
        sysParam.setBigBoltFlag(payload[start + 2] & 0xFF);
        sysParam.setBoltFlag(payload[start + 3] & 0xFF);
        sysParam.setIsNoOpenFlag(payload[start + 4] & 0xFF);
        sysParam.setIsCover(payload[start + 5] & 0xFF);
        sysParam.setIsClose(payload[start + 6] & 0xFF);
        sysParam.setCoreFlag(payload[start + 7] & 0xFF);
    }

    /**
     * 电机参数：11 开锁方向，12 斜舌上锁时间，13 方舌堵转电流等级，14 方舌运动时间，15 方舌保持，
     * 16 按键触发时间，17 斜舌开锁时间，18 等待上锁时间（回复不足19字节时为0）。
     */
    public static MotorSysParam parseReadSysMotorParam(byte[] payload) {
        MotorSysParam param = new MotorSysParam();
        param.setUnLockDirection(payload[11] & 0xFF);
        param.setTongueLockTime(payload[12] & 0xFF);
        param.setSquareTongueBlockingCurrentLevel(payload[13] & 0xFF);
        param.setSquareTongueExcerciseTime(payload[14] & 0xFF);
        param.setSquareTongueHold(payload[15] & 0xFF);
        param.setSetKeyTriggerTime(payload[16] & 0xFF);
        param.setTongueUlockTime(payload[17] & 0xFF);
        if (payload.length > 18) {
            param.setLockWaitTime(payload[18] & 0xFF);
        }
        return param;
    }

    /**
     * 旧协议设置参数回复：12-19 锁体当前的八项设置（与设置命令顺序相同），其后一字节为设置标志。
     */
    public static void parseSetSysParameter(byte[] payload, SetSysParameterEvent event) {
        event.setLockOpen(payload[12] & 0xFF);
        event.setNormallyOpen(payload[13] & 0xFF);
        event.setIsSound(payload[14] & 0xFF);
        event.setSysVolume(payload[15] & 0xFF);
        event.setIsTamperWarn(payload[16] & 0xFF);
        event.setIsLockCoreWarn(payload[17] & 0xFF);
        event.setIsLock(payload[18] & 0xFF);
        event.setIsLockCap(payload[19] & 0xFF);
        if (payload.length > 20) {
            event.setSetFlag(payload[20] & 0xFF);
        }
    }

    /**
     * cmdVersion 12 起的设置参数回复：11-19 九项设置，最后一项为系统语言。
     */
    public static void parseSetSysParameterV2(byte[] payload, SetSysParameterEvent event) {
        event.setLockOpen(payload[11] & 0xFF);
        event.setNormallyOpen(payload[12] & 0xFF);
        event.setIsSound(payload[13] & 0xFF);
        event.setSysVolume(payload[14] & 0xFF);
        event.setIsTamperWarn(payload[15] & 0xFF);
        event.setIsLockCoreWarn(payload[16] & 0xFF);
        event.setIsLock(payload[17] & 0xFF);
        event.setIsLockCap(payload[18] & 0xFF);
        event.setSystemLanguage(payload[19] & 0xFF);
    }

    /**
     * 旧协议开锁记录条数：12-13，回复不足14字节时为0。
     */
    public static void parseReadUnlockAmount(byte[] payload, ReadUnlockAmountEvent event) {
        if (payload.length >= 14) {
            event.setUnLockAmount(ByteUtil.twoBytesToInt_16(payload, 12));
        } else {
            event.setUnLockAmount(0);
        }
    }

    /**
     * 一条9字节旧日志：0-1 锁Key ID，2 钥匙类型，3-8 开锁时间（六字节）。
     */
    public static LockLog parseLockLog(byte[] bytes) {
        LockLog lockLog = new LockLog();
        lockLog.setKeyId(ByteUtil.twoBytesToInt_16(bytes, 0));
        lockLog.setKeyType(bytes[2] & 0xFF);
        lockLog.setUnlockTime(sixBytesToTime(bytes, 3));
        return lockLog;
    }

    /**
     * 同步钥匙一包：11-12 锁Key ID，13 钥匙类型，14-15 APP用户ID，16 启用标志，17-20 修改时间（秒）。
     */
    public static SyncKeyResult parseLockKeys(byte[] payload) {
        SyncKeyResult result = new SyncKeyResult();
        if (payload.length >= 13) {
            result.setLockKeyId(ByteUtil.twoBytesToInt_16(payload, 11));
        }
        if (payload.length >= 14) {
            result.setKeyType(payload[13] & 0xFF);
        }
        if (payload.length >= 16) {
            result.setAppUserId(ByteUtil.twoBytesToInt_16(payload, 14));
        }
        if (payload.length >= 17) {
            result.setEnable(payload[16] & 0xFF);
        }
        if (payload.length >= 21) {
            result.setModifyTimestamp(ByteUtil.fourBytesToLong(payload, 17));
        }
        return result;
    }

    public static ReportDoorLockLogDevice parseAddUserEvent(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setOperLockKeyId(ByteUtil.twoBytesToInt_16(payload, 15));
        device.setLockKeyId(ByteUtil.twoBytesToInt_16(payload, 17));
        device.setKeyType(payload[19] & 0xFF);
        device.setContent(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 20, 2)));
        device.setEventTime(formatTime(System.currentTimeMillis()));
        return device;
    }

    public static ReportDoorLockLogDevice parseDeleteUserEvent(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setOperLockKeyId(ByteUtil.twoBytesToInt_16(payload, 15));
        device.setLockKeyId(ByteUtil.twoBytesToInt_16(payload, 17));
        device.setKeyType(payload[19] & 0xFF);
        device.setContent(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 20, 3)));
        device.setEventTime(formatTime(System.currentTimeMillis()));
        return device;
    }

    public static ReportDoorLockLogDevice parseUnLockEvent(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setLockKeyId(ByteUtil.twoBytesToInt_16(payload, 15));
        device.setOperLockKeyId(device.getLockKeyId());
        device.setKeyType(payload[17] & 0xFF);
        device.setEventTime(formatTime(sixBytesToTime(payload, 18)));
        device.setContent(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 24, 5)));
        return device;
    }

    public static ReportDoorLockLogDevice parseSysParamSetEvent(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setOperLockKeyId(ByteUtil.twoBytesToInt_16(payload, 15));
        device.setContent(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 17, 10)));
        device.setEventTime(formatTime(System.currentTimeMillis()));
        return device;
    }

    public static ReportDoorLockLogDevice parseKeyEnabledEvent(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setLockKeyId(ByteUtil.twoBytesToInt_16(payload, 15));
        device.setKeyType(payload[17] & 0xFF);
        device.setContent(ByteUtil.byte2HexString(payload[18]));
        device.setEventTime(formatTime(System.currentTimeMillis()));
        return device;
    }

    public static ReportDoorLockLogDevice parseOtherEvent(String mac, byte[] payload, byte event) {
        ReportDoorLockLogDevice device = eventHead(mac, payload);
        device.setLogType(event & 0xFF);
        device.setContent(ByteUtil.bytesToHexString(ByteUtil.subBytes(payload, 15, 3)));
        device.setEventTime(formatTime(System.currentTimeMillis()));
        return device;
    }

    private static ReportDoorLockLogDevice eventHead(String mac, byte[] payload) {
        ReportDoorLockLogDevice device = new ReportDoorLockLogDevice();
        device.setLockMac(mac);
        device.setEventNo(ByteUtil.twoBytesToInt_16(payload, 11));
        device.setElectricNum(payload[13] & 0xFF);
        device.setLogType(payload[14] & 0xFF);
        return device;
    }

    /** 六字节时间（年-2000、月、日、时、分、秒，本地时间）转毫秒。 */
    static long sixBytesToTime(byte[] bytes, int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + (bytes[index] & 0xFF), (bytes[index + 1] & 0xFF) - 1, bytes[index + 2] & 0xFF,
                bytes[index + 3] & 0xFF, bytes[index + 4] & 0xFF, bytes[index + 5] & 0xFF);
        return calendar.getTimeInMillis();
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(millis));
    }
}
