/*
 * Reads an unlock reply: the power value from byte 0 and the unlocking duration from byte 3.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class HxUnlockParser {

  public static HxBLEUnlockResult parse(HXData hxData, int bleVersion) {
    int readIndex = 0x00;

    HxBLEUnlockResult result = new HxBLEUnlockResult();
    result.power = hxData.getIntValue(17, readIndex);
    readIndex = readIndex + 3;
    result.unlockingDuration = hxData.getIntValue(17, readIndex);
    // A duration of 0 becomes 2 and any value above 8 is capped, so 12 gives 8.
    if (result.unlockingDuration == 0) {//兼容0
      result.unlockingDuration = 2;
    } else if (result.unlockingDuration > 8) {
      result.unlockingDuration = 8;
    }
    return result;
  }


}
