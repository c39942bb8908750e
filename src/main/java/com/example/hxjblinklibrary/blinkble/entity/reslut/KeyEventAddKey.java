/*
 * Push event for a key added to the lock. It extends BasePushEvent; getMap starts from the base
 * map and adds the operator, the new key's ids, type and content, and its authorization window.
 * The window fields depend on authorMode: validStartTime and validEndTime bound the period, while
 * weeks, dayStartTimes and dayEndTimes narrow it within days and weekdays. Both the day times are
 * counts of minutes.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventAddKey extends BasePushEvent {
    private int operKeyGroupId;
    private int addLockKeyId;
    private int addKeyGroupId;
    private int keyType; // 授权类型
    private String key; // 钥匙内容

    /**
     * A separate field from the inherited battery. getMap publishes battery, not this field, under
     * the "power" key, so setting power alone does not change the map.
     */
    private int power;//	(1字节)
    private int authorMode;//	授权模式
    //3-限时，永久，按次或者循环类型（按星期）
    //4-限时 按天授权（可按星期）
    //0-保留
    //1-管理员、普通用户、临时用户
    //2-临时用户、胁迫用户、巡查用户

    private long validStartTime;//限时授权开始时间
    private long validEndTime; //授权结束时间
    private int dayEndTimes;//每天结束的时间(分钟计数)	自序生效使用
    private int dayStartTimes; //每天起始的时间(分钟计数)	自序生效使用
    /**
     * Weekday authorization: 1 to 7 stand for Sunday to Saturday.
     */
    private int weeks;//星期授权1..7对应周日到周六	为0无效，为1天授权有效。	自序生效使用
    /**
     * Stored with getters and setters, but getMap does not include it.
     */
    private int vaildNumber;



    /**
     * Copies the base map into a new HashMap and adds this event's entries. Several keys are
     * renamed: authorMode becomes "authMode", addKeyGroupId becomes "addedKeyGroupId" and
     * addLockKeyId becomes "lockKeyId". power and vaildNumber are not included in the map.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> baseMap = super.getMap();
        // The copy makes the returned map independent of the one built by the base class.
        Map<String, Object> basemap2 = new HashMap<>(baseMap);
        basemap2.put("operKeyGroupId", operKeyGroupId);
        basemap2.put("authMode", authorMode);
        basemap2.put("validStartTime", validStartTime);
        basemap2.put("validEndTime", validEndTime);
        basemap2.put("weeks", weeks);
        basemap2.put("dayStartTimes", dayStartTimes);
        basemap2.put("dayEndTimes", dayEndTimes);

        basemap2.put("addedKeyGroupId", addKeyGroupId);
        basemap2.put("lockKeyId", addLockKeyId);
        basemap2.put("keyType", keyType);
        // A null key is published as an empty string, so consumers always receive a String under
        // "key". For example, an unset key gives "key" -> "".
        basemap2.put("key", key == null ? "" : key);

        return basemap2;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getAddLockKeyId() {
        return addLockKeyId;
    }

    public void setAddLockKeyId(int addLockKeyId) {
        this.addLockKeyId = addLockKeyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Prints only the operator id, the added lock key id and the key type. The key content and the
     * time window do not appear.
     */
    @Override
    public String toString() {
        return "KeyEventAddKey{" +
                "operKeyGroupId=" + operKeyGroupId +
                ", addLockKeyId=" + addLockKeyId +
                ", keyType=" + keyType +
                '}';
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getAuthorMode() {
        return authorMode;
    }

    public void setAuthorMode(int authorMode) {
        this.authorMode = authorMode;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getAddKeyGroupId() {
        return addKeyGroupId;
    }

    public void setAddKeyGroupId(int addKeyGroupId) {
        this.addKeyGroupId = addKeyGroupId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }
}
