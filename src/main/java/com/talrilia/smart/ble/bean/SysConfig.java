/*
 * The old system configuration snapshot (reply 0x0C, cmdVersion below 12), see
 * ParseData.parseReadSysConfig: project id (hex), content version, function flags, volume and user
 * limits, language, lock feature and the key-add menu type.
 */
package com.talrilia.smart.ble.bean;

public class SysConfig {
    /**
     * Hex text of the four bytes at payload 12-15 of a 0x0C reply, as parseReadSysConfig sets it;
     * it stays null until that setter runs.
     */
    private String projectId;
    /**
     * Major byte plus the minor byte divided by 100, as parseReadSysConfig builds it. Bytes 3 and
     * 5 give 3.05. A minor byte of 100 or more spills into the major part, so bytes 1 and 120 give
     * 2.2.
     */
    private double contentVersion;
    /**
     * Read by twoBytesToInt_16 from payload bytes 18-19, so the value is a 16-bit count.
     */
    private int functionType;
    private int maxVolume;
    /**
     * Two bytes (21-22), unlike the single-byte limits beside it.
     */
    private int maxUser;
    private int sysLanguage;
    private int lockFeature;
    private int keyAddMenuType;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public double getContentVersion() {
        return contentVersion;
    }

    public void setContentVersion(double contentVersion) {
        this.contentVersion = contentVersion;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getMaxUser() {
        return maxUser;
    }

    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }

    public int getSysLanguage() {
        return sysLanguage;
    }

    public void setSysLanguage(int sysLanguage) {
        this.sysLanguage = sysLanguage;
    }

    public int getLockFeature() {
        return lockFeature;
    }

    public void setLockFeature(int lockFeature) {
        this.lockFeature = lockFeature;
    }

    public int getKeyAddMenuType() {
        return keyAddMenuType;
    }

    public void setKeyAddMenuType(int keyAddMenuType) {
        this.keyAddMenuType = keyAddMenuType;
    }

    @Override
    public String toString() {
        // Prints every field. An unset projectId shows as null and the unset numbers as 0.
        return "SysConfig{" + "projectId=" + projectId + ", " + "contentVersion=" + contentVersion + ", " + "functionType=" + functionType + ", " + "maxVolume=" + maxVolume + ", " + "maxUser=" + maxUser + ", " + "sysLanguage=" + sysLanguage + ", " + "lockFeature=" + lockFeature + ", " + "keyAddMenuType=" + keyAddMenuType + "}";
    }
}
