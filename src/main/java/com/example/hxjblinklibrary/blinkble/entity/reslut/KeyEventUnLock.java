/*
 * Describes an unlock push event that can involve two keys, as in a dual-control unlock, plus an
 * optional key string and its length. getMap merges the parent BasePushEvent map with the id and
 * type of both keys under renamed keys. The user types, keyLen, key and keylist_p1 are reachable
 * only through their getters and toString. For a single-key unlock the second-key fields stay 0
 * unless set, and getMap still exports them as 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventUnLock extends BasePushEvent {
    /**
     * 双控钥匙开锁时参与开锁的第一个钥匙的信息
     */
    int appUserId1;
    int keyType1;
    int keyId1;
    /**
     * keyUserType1 and keyUserType2 are stored but not put into the map by getMap.
     */
    int keyUserType1;

    /**
     * 双控钥匙开锁时参与开锁的第二个钥匙的信息
     */
    int appUserId2;
    int keyType2;
    int keyId2;
    int keyUserType2;

    /**
     * keyLen is set on its own; nothing here checks it against key.length().
     */
    int keyLen; // key的长度
    String key;//key字符串
    int keylist_p1;


    @Override
    public Map<String, Object> getMap() {
        // Copies the parent map first, so the six entries below are added to a new HashMap and
        // override any parent key of the same name.
        Map<String, Object> map = new HashMap<>(super.getMap());
        // appUserId1 is exported as operKeyGroupId1 and keyId1 as lockKeyId1; only the keyType
        // keys keep the field names.
        map.put("operKeyGroupId1", appUserId1);
        map.put("lockKeyId1", keyId1);
        map.put("keyType1", keyType1);

        // The second-key entries are always present; with no second key set they carry 0, which a
        // reader cannot tell apart from a real id of 0.
        map.put("operKeyGroupId2", appUserId2);
        map.put("lockKeyId2", keyId2);
        map.put("keyType2", keyType2);
        return map;
    }

    public int getAppUserId1() {
        return appUserId1;
    }

    public void setAppUserId1(int appUserId1) {
        this.appUserId1 = appUserId1;
    }

    public int getKeyType1() {
        return keyType1;
    }

    public void setKeyType1(int keyType1) {
        this.keyType1 = keyType1;
    }

    public int getKeyId1() {
        return keyId1;
    }

    public void setKeyId1(int keyId1) {
        this.keyId1 = keyId1;
    }

    public int getKeyUserType1() {
        return keyUserType1;
    }

    public void setKeyUserType1(int keyUserType1) {
        this.keyUserType1 = keyUserType1;
    }

    public int getAppUserId2() {
        return appUserId2;
    }

    public void setAppUserId2(int appUserId2) {
        this.appUserId2 = appUserId2;
    }

    public int getKeyType2() {
        return keyType2;
    }

    public void setKeyType2(int keyType2) {
        this.keyType2 = keyType2;
    }

    public int getKeyId2() {
        return keyId2;
    }

    public void setKeyId2(int keyId2) {
        this.keyId2 = keyId2;
    }

    public int getKeyUserType2() {
        return keyUserType2;
    }

    public void setKeyUserType2(int keyUserType2) {
        this.keyUserType2 = keyUserType2;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getKeylist_p1() {
        return keylist_p1;
    }

    public void setKeylist_p1(int keylist_p1) {
        this.keylist_p1 = keylist_p1;
    }

    @Override
    public String toString() {
        // Prints key between single quotes, so an unset key shows as 'null'; every int field is
        // included, including those left out of getMap.
        return "KeyEventUnLock{" +
                "appUserId1=" + appUserId1 +
                ", keyType1=" + keyType1 +
                ", keyId1=" + keyId1 +
                ", keyUserType1=" + keyUserType1 +
                ", appUserId2=" + appUserId2 +
                ", keyType2=" + keyType2 +
                ", keyId2=" + keyId2 +
                ", keyUserType2=" + keyUserType2 +
                ", keyLen=" + keyLen +
                ", key='" + key + '\'' +
                ", keylist_p1=" + keylist_p1 +
                '}';
    }
}
