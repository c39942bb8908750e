/*
 * Parcelable result of a lock expiry query: how many days remain until the lock expires, and how
 * many days ahead the reminder is due. It is written to the parcel as a long followed by an int.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpirationTimeResult implements Parcelable {

    /**
     * 距离锁到期时间天数 单位天
     */
    private long remainingTime;

    /**
     * 到期提醒时间天数
     */
    private int promptDays;

    public ExpirationTimeResult() {
    }

    /**
     * Must read the long before the int, mirroring writeToParcel. Reading them in the other order
     * would misalign the parcel data and corrupt both values.
     */
    protected ExpirationTimeResult(Parcel in) {
        remainingTime = in.readLong();
        promptDays = in.readInt();
    }

    /**
     * Lets the platform rebuild instances. newArray returns an array whose entries are all null.
     */
    public static final Creator<ExpirationTimeResult> CREATOR = new Creator<ExpirationTimeResult>() {
        @Override
        public ExpirationTimeResult createFromParcel(Parcel in) {
            return new ExpirationTimeResult(in);
        }

        @Override
        public ExpirationTimeResult[] newArray(int size) {
            return new ExpirationTimeResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, remainingTime then promptDays, defines the format that the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(remainingTime);
        dest.writeInt(promptDays);
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getPromptDays() {
        return promptDays;
    }

    public void setPromptDays(int promptDays) {
        this.promptDays = promptDays;
    }

    @Override
    public String toString() {
        return "ExpirationTimeResult{" +
                "remainingTime=" + remainingTime +
                ", promptDays=" + promptDays +
                '}';
    }
}
