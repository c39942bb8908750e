/*
 * Deleting keys (command 24): the delete mode (0 one key, 1 other one-time passwords, 2 all user
 * passwords), the app user, the key type and lock key id, and the card number or password.
 */
package com.talrilia.smart.ble.core.request.param;

public class DelKeyParam extends BaseParam {
    private int deleteMode;
    private int deleteAPPUserID;
    private int deleteKeyType;
    private int deleteKeyID;
    private String cardNumOrPsw;
    private int lockKeyId;

    public DelKeyParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 24);
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public int getDeleteAPPUserID() {
        return deleteAPPUserID;
    }

    public void setDeleteAPPUserID(int deleteAPPUserID) {
        this.deleteAPPUserID = deleteAPPUserID;
    }

    public int getDeleteKeyType() {
        return deleteKeyType;
    }

    public void setDeleteKeyType(int deleteKeyType) {
        this.deleteKeyType = deleteKeyType;
    }

    public int getDeleteKeyID() {
        return deleteKeyID;
    }

    public void setDeleteKeyID(int deleteKeyID) {
        this.deleteKeyID = deleteKeyID;
    }

    public String getCardNumOrPsw() {
        return cardNumOrPsw;
    }

    public void setCardNumOrPsw(String cardNumOrPsw) {
        this.cardNumOrPsw = cardNumOrPsw;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }
}
