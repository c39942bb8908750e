/*
 * Routes a reply body to the parser for its command code and returns the parsed object as whatever
 * type the caller expects.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SHBLEGetCheckDataResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class ResponseParser {

  /**
   * The cast to Body is unchecked, so a caller that expects the wrong type gets a
   * ClassCastException where it uses the value, not here. bleVersion, endFlag and mac are passed
   * only to the parsers that take them. A cmd that is not listed returns null.
   */
  public static <Body> Body parseBody(int cmd, int bleVersion, HXData value, int endFlag, String mac) {
    switch (cmd) {
      case 1:
        return (Body) HxUnlockParser.parse(value, bleVersion);
      case 8:
        // Command 8 returns the 2-byte value at offset 0 directly instead of a result object.
        return (Body) value.getIntValue(18, 0);
      case 9: {
        return (Body) HxSyncRecordsParser.parseList(value, bleVersion, endFlag);//日志记录的处理；
      }
      case 12: {
        // Commands 12 and 198 both use HxDnaParser.parse from version 0x0C on, and fall back to a
        // version-specific method below that.
        if (bleVersion >= 0x0C) {//大于0c（含0c）之后的
          return (Body) HxDnaParser.parse(value);
        } else {
          return (Body) HxDnaParser.parseTxDna(value);
        }
      }
      case 13:
        return (Body) HxSysParamParser.parse(value, bleVersion);
      case 23:
        return (Body) HxAddLockKeyParser.parse(value);
      case 25:
        return (Body) HxSyncKeyParser.parse(value, endFlag);
      case 27:
        return (Body) HxSysParamParser.parseMotor(value);
      case 34:
        return (Body) HxSysParamParser.parseHotelLockSystemParam(value);
      case 37:
      case 69:
        return (Body) BleRecAddFaceKeyParser.parse(value, bleVersion, endFlag);
      case 40:
        return (Body) HxKeysMessageParser.parse(value);
      case 47:
        return (Body) HxGetExpirationTimeParser.parse(value);
      case 48:
        return (Body) HxNfcCardSetParser.parse(value, bleVersion);
      case 49:
        return (Body) HxNfcCardReadNumParser.parse(value);
      case 51:
        return (Body) HxNfcCardReadParser.parse(value);
      case 52:
        return (Body) HxNfcIssuerUrlParser.parse(value);
      case 53:
        return (Body) HxNfcFileDownLoadParser.parse(value);
      case 59:
        return (Body) new GetDeviceStateResult(value.getIntValue(17, 0));
      case 62:
        return (Body) new LockInsideStateResult(value.getIntValue(17, 0));
      case 66:
        return (Body) HxLockScanWiFiParser.parseList(value, bleVersion, endFlag);
      case 161://gateway data
        return (Body) SHBLEGetCheckDataResult.isValidCheckData(value, mac);
      case 198:// read lock's mem infomation
        if (bleVersion >= 0x0C) {//大于0c（含0c）之后的
          return (Body) HxDnaParser.parse(value);
        } else {
          return (Body) HxDnaParser.parseTxPair(value);
        }
      case 202:
        return (Body) HxATConfigParser.parse(value);
      case 204: {
        return (Body) HxRfSignRegParser.parse(value);
      }
      case 210:
        // Command 210 returns the HXData itself, unparsed.
        return (Body) value;
    }
    return null;
  }

}
