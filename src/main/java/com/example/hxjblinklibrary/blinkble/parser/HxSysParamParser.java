/*
 * Decodes lock status and settings replies into result objects by reading fixed byte offsets.
 * parse picks one of two layouts by bleVersion. From 0x0C on, single-byte flags are followed by a
 * 4-byte seconds timestamp, a time zone field, more single-byte flags and two optional trailing
 * function bytes. Older versions skip byte 0 and store the clock as separate date and time bytes.
 * parseMotor and parseHotelLockSystemParam read consecutive single bytes from offset 0 into motor
 * and hotel lock settings. All methods are static and read only the given HXData.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleHotelLockSystemParam;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils_2.TimeUtils;

public class HxSysParamParser {

  public static SysParamResult parse(HXData data, int bleVersion) {
    if (bleVersion >= 0x0C) {
      int readIndex = 0;
      SysParamResult result = new SysParamResult();
      if (data.toHexString().length() > 0) {
        // The status string is the version as 4 lowercase hex digits followed by the payload hex;
        // version 0x0C, for example, gives the prefix "000c". The string is not set for an empty
        // payload.
        result.setDeviceStatusStr(String.format("%04x%s", bleVersion, data.toHexString().toLowerCase()));
      }
      // Bytes 0 to 8 are single-byte flags read in order. readIndex is not advanced after byte 8,
      // because the later fields use fixed offsets.
      result.setLockOpen(data.getIntValue(17, readIndex));//锁是否开启，0为关
      readIndex = readIndex + 1;
      result.setNormallyOpen(data.getIntValue(17, readIndex));//是否常开，0为不常开
      readIndex = readIndex + 1;
      result.setIsSound(data.getIntValue(17, readIndex));//是否有声音，0为静音
      readIndex = readIndex + 1;
      result.setSysVolume(data.getIntValue(17, readIndex));//系统音量
      readIndex = readIndex + 1;
      result.setIsTamperWarn(data.getIntValue(17, readIndex));//是否开启防撬警告,0为不开启
      readIndex = readIndex + 1;
      result.setIsLockCoreWarn(data.getIntValue(17, readIndex));//是否开启锁芯警告，0为不开启
      readIndex = readIndex + 1;
      result.setIsLock(data.getIntValue(17, readIndex));//门反锁，0为未反锁
      readIndex = readIndex + 1;
      result.setIsLockCap(data.getIntValue(17, readIndex));//锁帽状态
      readIndex = readIndex + 1;
      result.setInitStatus(data.getIntValue(17, readIndex));//初始化状态
      // Offset 9 holds a 4-byte time in seconds. It is multiplied by 1000 into milliseconds for
      // the formatted string, and also kept in seconds.
      result.setSysTime(TimeUtils.millis2String((int) data.getIntValue(20, 9) * 1000l));//时间戳（秒）
      result.setSysTimestamp((int) data.getIntValue(20, 9));
      // The time zone field starts at offset 13 and the next read is at 16, so it spans bytes 13
      // to 15.
      result.setTimezoneOffset(data.getIntValue(19, 13));//时区偏移
      result.setElectricNum(data.getIntValue(17, 16));//当前电池电量（百分比）
      result.setNoPowerOpenNo(data.getIntValue(17, 17));//长时间无动作判断时间（小时）
      result.setNoOpenKey(data.getIntValue(17, 18));//判断无关锁的长时间（小时）
      result.setNormallyOpenFlag(data.getIntValue(17, 19));//常开设置
      result.setIsLockFlag(data.getIntValue(17, 20));//门反锁
      result.setBigBoltFlag(data.getIntValue(17, 21));//大舌头状态
      result.setBoltFlag(data.getIntValue(17, 22));//舌头状态
      result.setIsNoOpenFlag(data.getIntValue(17, 23));//是否关锁
      // Byte 24 holds the cover status.
      result.setIsCover(data.getIntValue(17, 24));
      result.setIsClose(data.getIntValue(17, 25));//是否关锁体
      result.setCoreFlag(data.getIntValue(17, 26));//是否反锁
      result.setSystemLanguage(data.getIntValue(17, 27));//系统语言
      // Bytes 28 and 29 are optional, and each is read only when the payload is longer than its
      // offset. A 28-byte payload therefore leaves both function fields unset.
      if (data.getValue().length > 28) {
        result.setLockSystemFunction((int) data.getIntValue(17, 28));//功能位
      }

      if (data.getValue().length > 29) {
        result.setLockNetSystemFunction2((int) data.getIntValue(17, 29));//功能位2
      }
      return result;
    } else {
      // Older versions start reading at offset 1, so byte 0 is never read.
      int readIndex = 1;
      SysParamResult result = new SysParamResult();
      result.setLockOpen(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setNormallyOpen(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsSound(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setSysVolume(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsTamperWarn(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsLockCoreWarn(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsLock(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsLockCap(data.getIntValue(17, readIndex));
      //初始化状态位于第16字节
      readIndex = 16;
      result.setInitStatus(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      // The clock is six single bytes at offsets 17 to 22: year counted from 2000, then month,
      // day, hour, minute and second. They are joined without zero padding, so a minute byte of 7
      // appears as "7", not "07".
      result.setSysTime(2000 + (int) data.getIntValue(17, readIndex) + "-"
          + (int) data.getIntValue(17, readIndex + 1) + "-"
          + (int) data.getIntValue(17, readIndex + 2) + " "
          + (int) data.getIntValue(17, readIndex + 3) + ":"
          + (int) data.getIntValue(17, readIndex + 4) + ":"
          + (int) data.getIntValue(17, readIndex + 5));
      readIndex = readIndex + 6;
      // After the clock, bytes 23 to 33 are read one per field, in order. Unlike the newer layout,
      // this one has no language or function bytes.
      result.setElectricNum(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setNoPowerOpenNo(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setNoOpenKey(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setNormallyOpenFlag(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsLockFlag(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setBigBoltFlag(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setBoltFlag(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsNoOpenFlag(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsCover(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setIsClose(data.getIntValue(17, readIndex));
      readIndex = readIndex + 1;
      result.setCoreFlag(data.getIntValue(17, readIndex));
      return result;
    }
  }

  public static MotorSysParamResult parseMotor(HXData hxData) {
    int readIndex = 0x00;
    // Post-increment reads bytes 0 to 7 in order, one per motor setting. The result object is
    // built only after all eight are read.
    int unLockDirection = (int) hxData.getIntValue(17, readIndex++);
    int tongueLockTime = (int) hxData.getIntValue(17, readIndex++);
    int squareTongueBlockingCurrentLevel = (int) hxData.getIntValue(17, readIndex++);
    int squareTongueExcerciseTime = (int) hxData.getIntValue(17, readIndex++);
    int squareTongueHold = (int) hxData.getIntValue(17, readIndex++);
    int setKeyTriggerTime = (int) hxData.getIntValue(17, readIndex++);
    int tongueUlockTime = (int) hxData.getIntValue(17, readIndex++);
    int lockWaitTime = (int) hxData.getIntValue(17, readIndex++);

    MotorSysParamResult result = new MotorSysParamResult();
    result.setUnLockDirection(unLockDirection);
    result.setTongueLockTime(tongueLockTime);
    result.setSquareTongueBlockingCurrentLevel(squareTongueBlockingCurrentLevel);
    result.setSquareTongueExcerciseTime(squareTongueExcerciseTime);
    result.setSquareTongueHold(squareTongueHold);
    result.setSetKeyTriggerTime(setKeyTriggerTime);
    result.setTongueUlockTime(tongueUlockTime);
    result.setLockWaitTime(lockWaitTime);
    return result;
  }

  public static BleHotelLockSystemParam parseHotelLockSystemParam(HXData data) {
    int readIndex = 0x00;
    BleHotelLockSystemParam param = new BleHotelLockSystemParam();
    // Bytes 0 to 14 are read without any length check, one per setting, in the order shown.
    param.setNormallyOpenMode(data.getIntValue(17, readIndex++));
    param.setVolumeEnable(data.getIntValue(17, readIndex++));
    param.setTongueChoose(data.getIntValue(17, readIndex++));
    param.setBackLockChoose(data.getIntValue(17, readIndex++));
    param.setMotorDirection(data.getIntValue(17, readIndex++));
    param.setPasswordEnable(data.getIntValue(17, readIndex++));
    param.setTongueDetection(data.getIntValue(17, readIndex++));
    param.setReplaceSet(data.getIntValue(17, readIndex++));
    param.setMotorDriveTime(data.getIntValue(17, readIndex++));
    param.setLockOpenTime(data.getIntValue(17, readIndex++));
    param.setCardDetectiongSensitivity(data.getIntValue(17, readIndex++));
    param.setPasswordSensitivity(data.getIntValue(17, readIndex++));

    param.setBleConnectInterval(data.getIntValue(17, readIndex++));
    param.setSetKeyFunction(data.getIntValue(17, readIndex++));
    param.setLowpowerMotorDriverTimeAdd(data.getIntValue(17, readIndex++));
    // Byte 15 is read only when the payload has at least 16 bytes. Shorter replies leave the
    // expiration alarm time unset.
    if (data.getValue().length >= 16) {  //锁端未响应的不解析
      param.setExpirationAlarmTime(data.getIntValue(17, readIndex++));
    }
    return param;
  }
}
