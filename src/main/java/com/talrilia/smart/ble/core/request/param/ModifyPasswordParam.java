/*
 * Changing the current user's password (command 5): old and new password (12 bytes each), the
 * lock key id and, for cmdVersion 12 and up, the status byte.
 */
package com.talrilia.smart.ble.core.request.param;

public class ModifyPasswordParam extends BaseParam {
    private int status;
    private String oldPassword;
    private String newPassword;
    private int lockKeyId;

    public ModifyPasswordParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 5);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }
}
