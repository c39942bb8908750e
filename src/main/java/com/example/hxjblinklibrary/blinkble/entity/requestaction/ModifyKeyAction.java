/*
 * Changes a key's validity (command 26): which key (changeMode 1 by id), its authorisation mode,
 * time window, week days, daily times and use count.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Describes a change to one key's validity rules. changeMode with changeID picks the key and
 * authorMode sets how it is authorised. The limits are an absolute window from validStartTime to
 * validEndTime, week days in weeks, a daily range from dayStartTimes to dayEndTimes, and a use
 * count. The window fields are longs and the daily ones ints, all stored exactly as set. Nothing
 * here checks that a start comes before its end.
 */
public class ModifyKeyAction extends BlinkyAction {
    /**
     * Plain int carried with the request; the class gives it no meaning of its own.
     */
    private int status;
    private int changeMode;
    private int changeID;
    /**
     * Time of the change itself, kept apart from the validity window below.
     */
    private long modifyTimestamp;
    private int authorMode;
    private long validStartTime;
    private long validEndTime;
    private int weeks;
    /**
     * Paired with dayEndTimes; both are plain ints that stay 0 if never set.
     */
    private int dayStartTimes;
    private int dayEndTimes;
    /**
     * Use count for the key; 0 when never set, and any int including negatives is accepted.
     */
    private int vaildNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChangeMode() {
        return changeMode;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public int getChangeID() {
        return changeID;
    }

    public void setChangeID(int changeID) {
        this.changeID = changeID;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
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

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order, then the parent's text.
        return "ModifyKeyAction{status=" + status + ", changeMode=" + changeMode + ", changeID=" + changeID + ", modifyTimestamp=" + modifyTimestamp + ", authorMode=" + authorMode + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + ", weeks=" + weeks + ", dayStartTimes=" + dayStartTimes + ", dayEndTimes=" + dayEndTimes + ", vaildNumber=" + vaildNumber + ", " + super.toString() + "}";
    }
}
