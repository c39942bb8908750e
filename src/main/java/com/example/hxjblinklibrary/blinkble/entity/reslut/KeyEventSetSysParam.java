/*
 * Carries the settings reported with a system-parameter change event and exports them as a map
 * merged over the BasePushEvent base map. Each value is a plain int set on its own through its
 * setter, and getMap is the only place they come together. The map keys do not always match the
 * field names, so code reading the map must use the keys written in getMap rather than the field
 * names.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventSetSysParam extends BasePushEvent {
    /**
     * keyType is kept and readable through getKeyType, but getMap never puts it, so map consumers
     * never see it.
     */
    int keyType;
    /**
     * Fields are package-private, so classes in this package can write them directly without the
     * setters.
     */
    int keyId;
    int openMode;
    int normallyOpenMode;
    int volumeEnable;
    int systemVolume;
    int shackleAlarmEnable;
    int lockCylinderAlarmEnable;
    int antilockEnable;
    int lockCoverAlarmEnable;
    int systemLanguage;

    @Override
    public Map<String, Object> getMap() {
        // Starts from a copy of the parent map, so the entries below are added to a new HashMap
        // and override any parent key of the same name.
        Map<String, Object> map = new HashMap<>(super.getMap());
        // keyId goes out under "operLockKeyId", so a lookup of "keyId" in the map finds nothing.
        map.put("operLockKeyId", keyId);
        map.put("openMode", openMode);
        map.put("normallyOpenMode", normallyOpenMode);
        map.put("volumeEnable", volumeEnable);
        map.put("systemVolume", systemVolume);
        map.put("shackleAlarmEnable", shackleAlarmEnable);
        map.put("lockCylinderAlarmEnable", lockCylinderAlarmEnable);
        // The key is spelled "antiLockEnable" with a capital L, while the field and its accessors
        // use antilockEnable.
        map.put("antiLockEnable", antilockEnable);
        map.put("lockCoverAlarmEnable", lockCoverAlarmEnable);
        // Every entry is an int boxed to Integer; a value never set appears as 0, the same as a
        // real zero.
        map.put("systemLanguage", systemLanguage);
        return map;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public int getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(int volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getShackleAlarmEnable() {
        return shackleAlarmEnable;
    }

    public void setShackleAlarmEnable(int shackleAlarmEnable) {
        this.shackleAlarmEnable = shackleAlarmEnable;
    }

    public int getLockCylinderAlarmEnable() {
        return lockCylinderAlarmEnable;
    }

    public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
        this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
    }

    public int getAntilockEnable() {
        return antilockEnable;
    }

    public void setAntilockEnable(int antilockEnable) {
        this.antilockEnable = antilockEnable;
    }

    public int getLockCoverAlarmEnable() {
        return lockCoverAlarmEnable;
    }

    public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
        this.lockCoverAlarmEnable = lockCoverAlarmEnable;
    }

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
