/*
 * Changes the password of one key (command 5): the key id, the old and the new password.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Carries the data for a request to change one key's password: a status, the key id, and the old
 * and new password strings. Each value sits in a mutable field with a plain getter and setter.
 * Nothing here checks or converts a value, so unset ints stay 0 and unset strings stay null.
 */
public class ChangeKeyPwdAction extends BlinkyAction {
    private int status;
    private int lockKeyId;
    private String oldPassword;
    private String newPassword;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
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

    @Override
    public String toString() {
        // Lists each field in declaration order and appends the parent's text last; a password
        // that was never set prints as the word null.
        return "ChangeKeyPwdAction{status=" + status + ", lockKeyId=" + lockKeyId + ", oldPassword=" + oldPassword + ", newPassword=" + newPassword + ", " + super.toString() + "}";
    }
}
