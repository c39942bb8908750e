/*
 * Enables or disables keys (command 16): by key id, by type or by key group (operationMod), and
 * the new state keyIdEn (1 on, 0 off).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Carries an enable or disable request for lock keys. operationMod picks how keys are selected,
 * keyType, keyId and appUserId supply whichever selector that mode needs, and keyIdEn gives the
 * target state. All five are plain ints that default to 0 and are set independently, with no range
 * check.
 */
public class EnableLockKeyAction extends BlinkyAction {
    private int operationMod;
    private int keyType;
    private int keyId;
    private int appUserId;
    /**
     * Besides 1 and 0, any other int is stored as well; this class does not reject it.
     */
    private int keyIdEn;

    public int getOperationMod() {
        return operationMod;
    }

    public void setOperationMod(int operationMod) {
        this.operationMod = operationMod;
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

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public int getKeyIdEn() {
        return keyIdEn;
    }

    public void setKeyIdEn(int keyIdEn) {
        this.keyIdEn = keyIdEn;
    }

    @Override
    public String toString() {
        // Prints all five selectors regardless of operationMod, then the parent's text.
        return "EnableLockKeyAction{operationMod=" + operationMod + ", keyType=" + keyType + ", keyId=" + keyId + ", appUserId=" + appUserId + ", keyIdEn=" + keyIdEn + ", " + super.toString() + "}";
    }
}
