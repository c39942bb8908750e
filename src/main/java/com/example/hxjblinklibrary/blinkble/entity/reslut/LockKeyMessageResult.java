/*
 * Holds thirteen counts of keys stored on a lock, split by user level (owner, admin, general) and
 * by credential kind (fingerprint, password, card, remote), plus one count for temporary
 * passwords. Nothing here validates, limits or totals the counts; each is set on its own and
 * reported as given by the getters and toString. Every field starts at 0, so a count never set
 * reads the same as a real zero.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockKeyMessageResult {
    /**
     * Owner-level counts, one per credential kind; the admin and general groups below repeat the
     * same four kinds in the same order.
     */
    private int ownerFingerprintNum;
    private int ownerPasswordNum;
    private int ownerCardNum;
    private int ownerRemoteNum;

    /**
     * Admin-level counts of the same four kinds.
     */
    private int adminFingerprintNum;
    private int adminPasswordNum;
    private int adminCardNum;
    private int adminRemoteNum;

    /**
     * General-level counts of the same four kinds.
     */
    private int generalFingerprintNum;
    private int generalPasswordNum;
    private int generalCardNum;
    private int generalRemoteNum;

    /**
     * Temporary passwords have one count with no split by user level.
     */
    private int tempPasswordNum;

    /**
     * Accessors run admin, general, temp, then owner, while fields and toString run owner first;
     * the order has no effect on behaviour.
     */
    public int getAdminFingerprintNum() {
        return adminFingerprintNum;
    }

    public void setAdminFingerprintNum(int adminFingerprintNum) {
        this.adminFingerprintNum = adminFingerprintNum;
    }

    public int getAdminPasswordNum() {
        return adminPasswordNum;
    }

    public void setAdminPasswordNum(int adminPasswordNum) {
        this.adminPasswordNum = adminPasswordNum;
    }

    public int getAdminCardNum() {
        return adminCardNum;
    }

    public void setAdminCardNum(int adminCardNum) {
        this.adminCardNum = adminCardNum;
    }

    public int getAdminRemoteNum() {
        return adminRemoteNum;
    }

    public void setAdminRemoteNum(int adminRemoteNum) {
        this.adminRemoteNum = adminRemoteNum;
    }

    public int getGeneralFingerprintNum() {
        return generalFingerprintNum;
    }

    public void setGeneralFingerprintNum(int generalFingerprintNum) {
        this.generalFingerprintNum = generalFingerprintNum;
    }

    public int getGeneralPasswordNum() {
        return generalPasswordNum;
    }

    public void setGeneralPasswordNum(int generalPasswordNum) {
        this.generalPasswordNum = generalPasswordNum;
    }

    public int getGeneralCardNum() {
        return generalCardNum;
    }

    public void setGeneralCardNum(int generalCardNum) {
        this.generalCardNum = generalCardNum;
    }

    public int getGeneralRemoteNum() {
        return generalRemoteNum;
    }

    public void setGeneralRemoteNum(int generalRemoteNum) {
        this.generalRemoteNum = generalRemoteNum;
    }

    public int getTempPasswordNum() {
        return tempPasswordNum;
    }

    public void setTempPasswordNum(int tempPasswordNum) {
        this.tempPasswordNum = tempPasswordNum;
    }

    public int getOwnerFingerprintNum() {
        return ownerFingerprintNum;
    }

    public void setOwnerFingerprintNum(int ownerFingerprintNum) {
        this.ownerFingerprintNum = ownerFingerprintNum;
    }

    public int getOwnerPasswordNum() {
        return ownerPasswordNum;
    }

    public void setOwnerPasswordNum(int ownerPasswordNum) {
        this.ownerPasswordNum = ownerPasswordNum;
    }

    public int getOwnerCardNum() {
        return ownerCardNum;
    }

    public void setOwnerCardNum(int ownerCardNum) {
        this.ownerCardNum = ownerCardNum;
    }

    public int getOwnerRemoteNum() {
        return ownerRemoteNum;
    }

    public void setOwnerRemoteNum(int ownerRemoteNum) {
        this.ownerRemoteNum = ownerRemoteNum;
    }

    @Override
    public String toString() {
        // Lists all thirteen counts in field order, owner through temp, comma-separated, e.g.
        // "ownerFingerprintNum=1, ownerPasswordNum=0, ...".
        return "LockKeyMessageResult{" +
                "ownerFingerprintNum=" + ownerFingerprintNum +
                ", ownerPasswordNum=" + ownerPasswordNum +
                ", ownerCardNum=" + ownerCardNum +
                ", ownerRemoteNum=" + ownerRemoteNum +
                ", adminFingerprintNum=" + adminFingerprintNum +
                ", adminPasswordNum=" + adminPasswordNum +
                ", adminCardNum=" + adminCardNum +
                ", adminRemoteNum=" + adminRemoteNum +
                ", generalFingerprintNum=" + generalFingerprintNum +
                ", generalPasswordNum=" + generalPasswordNum +
                ", generalCardNum=" + generalCardNum +
                ", generalRemoteNum=" + generalRemoteNum +
                ", tempPasswordNum=" + tempPasswordNum +
                '}';
    }
}
