/*
 * Push event for a change to an existing key's authorization. getMap extends the base map with the
 * operator, the change mode, the key's ids and the full authorization window. Keys are renamed for
 * consumers: modifyMode becomes "changeMode", keyID becomes "lockKeyId", appuserid becomes
 * "keyGroupId" and operAPPUserID becomes "operKeyGroupId".
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventModifyKey extends BasePushEvent {
    int operAPPUserID;
    int modifyMode;
    int keyID;
    int appuserid;
    int authMode; //0表示人员指纹反锁码等占位，是system保留的，修改时不能使用0   1-管理员、普通用户、临时用户   2-临时用户、胁迫用户、巡查用户
    /**
     * Both bounds are held as int here, while KeyEventAddKey uses long. Code that moves values
     * between the two classes must convert them.
     */
    int validStartTime;
    /**
     * Even when validEndTime is 0, getMap still publishes every authorization field. Consumers
     * must apply the zero rule themselves.
     */
    int validEndTime;//0 表示该指令不做处理，下面授权信息不需要填充了
    int weeks;
    int dayStartTimes;
    int dayEndTimes;
    /**
     * Unlike in KeyEventAddKey, this count is included in the map, under its own spelling
     * "vaildNumber".
     */
    int vaildNumber;

    /**
     * Builds a new map from the base entries plus eleven of this event's own. Every field is
     * published, so adding a field means adding a put here for consumers to see it.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> baseMap = super.getMap();
        Map<String, Object> basemap2 = new HashMap<>(baseMap);
        basemap2.put("operKeyGroupId", operAPPUserID);
        basemap2.put("changeMode", modifyMode);
        basemap2.put("lockKeyId", keyID);
        basemap2.put("keyGroupId", appuserid);
        basemap2.put("authMode", authMode);
        basemap2.put("validStartTime", validStartTime);
        basemap2.put("validEndTime", validEndTime);
        basemap2.put("weeks", weeks);
        basemap2.put("dayStartTimes", dayStartTimes);
        basemap2.put("dayEndTimes", dayEndTimes);
        // The key name is kept spelled exactly as the field. Consumers that look up "validNumber"
        // will find nothing.
        basemap2.put("vaildNumber", vaildNumber);
        return basemap2;
    }

    public int getOperAPPUserID() {
        return operAPPUserID;
    }

    public void setOperAPPUserID(int operAPPUserID) {
        this.operAPPUserID = operAPPUserID;
    }

    public int getModifyMode() {
        return modifyMode;
    }

    public void setModifyMode(int modifyMode) {
        this.modifyMode = modifyMode;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public int getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(int validStartTime) {
        this.validStartTime = validStartTime;
    }

    public int getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }
}
