/*
 * Validity of a key added from a template: authMode 2 means limited by the time window, week days,
 * daily times and use count below; modifyTimestamp is the time of the change in seconds.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BLEKeyValidTimeParam {
    public int authMode;
    public long modifyTimestamp;
    public long validStartTime;
    public long validEndTime;
    public int weeks;
    public int dayStartTimes;
    public int dayEndTimes;
    public int validNumber;

    @Override
    public String toString() {
        return "BLEKeyValidTimeParam{authMode=" + authMode + ", modifyTimestamp=" + modifyTimestamp + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + ", weeks=" + weeks + ", dayStartTimes=" + dayStartTimes + ", dayEndTimes=" + dayEndTimes + ", validNumber=" + validNumber + "}";
    }
}
