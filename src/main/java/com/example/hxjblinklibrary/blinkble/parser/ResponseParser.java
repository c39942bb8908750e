/*
 * Routes a reply body to the parser for its command code and returns the parsed object as whatever
 * type the caller expects.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SHBLEGetCheckDataResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;

public class ResponseParser {

  /**
   * The cast to Body is unchecked, so a caller that expects the wrong type gets a
   * ClassCastException where it uses the value, not here. bleVersion, endFlag and mac are passed
   * only to the parsers that take them. A cmd that is not listed returns null.
   */
  public static <Body> Body parseBody(int cmd, int bleVersion, HXData value, int endFlag, String mac) {
    switch (cmd) {
      case CmdDef.LOCK_CMD_OPEN_LOCK:
        return (Body) HxUnlockParser.parse(value, bleVersion);
      case CmdDef.LOCK_CMD_GET_RECORD_NUM:
        // Command 8 returns the 2-byte value at offset 0 directly instead of a result object.
        return (Body) value.getIntValue(18, 0);
      case CmdDef.LOCK_CMD_SYNC_LOCK_RECORD: {
        return (Body) HxSyncRecordsParser.parseList(value, bleVersion, endFlag);//日志记录的处理；
      }
      case CmdDef.LOCK_CMD_GET_DNA: {
        // Commands 12 and 198 both use HxDnaParser.parse from version 0x0C on, and fall back to a
        // version-specific method below that.
        if (bleVersion >= 0x0C) {//大于0c（含0c）之后的
          return (Body) HxDnaParser.parse(value);
        } else {
          return (Body) HxDnaParser.parseTxDna(value);
        }
      }
      case CmdDef.LOCK_CMD_GET_SYS_PARAM:
        return (Body) HxSysParamParser.parse(value, bleVersion);
      case CmdDef.LOCK_CMD_ADD_LOCK_KEY:
        return (Body) HxAddLockKeyParser.parse(value);
      case CmdDef.LOCK_CMD_SYNC_KEY_LIST:
        return (Body) HxSyncKeyParser.parse(value, endFlag);
      case CmdDef.GET_MOTOR_SYS_PARAM:
        return (Body) HxSysParamParser.parseMotor(value);
      case CmdDef.KSHBLECmd_ReadHotelLockSystemParam:
        return (Body) HxSysParamParser.parseHotelLockSystemParam(value);
      case CmdDef.KSHBLECmd_SendFingerprint:
      case CmdDef.KSHBLECmd_AddFaceKey:
        return (Body) BleRecAddFaceKeyParser.parse(value, bleVersion, endFlag);
      case CmdDef.GET_KEY_DETAIL:
        return (Body) HxKeysMessageParser.parse(value);
      case CmdDef.GET_EXPIRATION_TIME:
        return (Body) HxGetExpirationTimeParser.parse(value);
      case CmdDef.NFC_CARD_SET:
        return (Body) HxNfcCardSetParser.parse(value, bleVersion);
      case CmdDef.NFC_CARD_READ_NUM:
        return (Body) HxNfcCardReadNumParser.parse(value);
      case CmdDef.NFC_CARD_READ:
        return (Body) HxNfcCardReadParser.parse(value);
      case CmdDef.CARD_ISSUER_FILE_URL:
        return (Body) HxNfcIssuerUrlParser.parse(value);
      case CmdDef.CARD_ISSUER_DOWNLOAD_FILE:
        return (Body) HxNfcFileDownLoadParser.parse(value);
      case CmdDef.CHECK_DEVICE_STATE:
        return (Body) new GetDeviceStateResult(value.getIntValue(17, 0));
      case CmdDef.SET_INSIDE_LOCK_ELE:
        return (Body) new LockInsideStateResult(value.getIntValue(17, 0));
      case CmdDef.KSHBLECmd_ScanWiFi:
        return (Body) HxLockScanWiFiParser.parseList(value, bleVersion, endFlag);
      case CmdDef.KSHBLECmd_GetCheckData://gateway data
        return (Body) SHBLEGetCheckDataResult.isValidCheckData(value, mac);
      case CmdDef.BLE_CMD_ADD_DEVICE:// read lock's mem infomation
        if (bleVersion >= 0x0C) {//大于0c（含0c）之后的
          return (Body) HxDnaParser.parse(value);
        } else {
          return (Body) HxDnaParser.parseTxPair(value);
        }
      case CmdDef.SET_AT_CONFIG:
        return (Body) HxATConfigParser.parse(value);
      case CmdDef.BLE_CMD_RF_MODULE_REG: {
        return (Body) HxRfSignRegParser.parse(value);
      }
      case CmdDef.BLE_TRANSFER_RF_MSG:
        // Command 210 returns the HXData itself, unparsed.
        return (Body) value;
    }
    return null;
  }

}
