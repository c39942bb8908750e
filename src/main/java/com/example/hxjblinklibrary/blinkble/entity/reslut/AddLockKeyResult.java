/*
 * Carries the lock's reply to an add-key request as a Parcelable, so it can cross Android
 * component or process boundaries. The three int fields are written and read back in one fixed
 * order: lockKeyId, then authorTimes, then authorNum. The Parcel constructor and writeToParcel
 * must therefore always be changed together.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import android.os.Parcel;
import android.os.Parcelable;

public class AddLockKeyResult implements Parcelable {


    /**
     * 锁内部添加锁钥匙标识
     */
    int lockKeyId;

    /**
     * 可用次数
     */
    int authorTimes;

    /**
     * Unlike the two fields above, authorNum has no description in the code. It is only stored,
     * parceled, exposed through accessors and printed.
     */
    int authorNum;

    public AddLockKeyResult() {
    }

    /**
     * Reads the ints in exactly the order writeToParcel wrote them. All three are ints, so
     * swapping two reads would raise no error and would silently put values into the wrong fields.
     */
    protected AddLockKeyResult(Parcel in) {
        lockKeyId = in.readInt();
        authorTimes = in.readInt();
        authorNum = in.readInt();
    }

    /**
     * Lets the platform rebuild instances from a Parcel. newArray only allocates the array, so its
     * slots stay null until they are filled.
     */
    public static final Creator<AddLockKeyResult> CREATOR = new Creator<AddLockKeyResult>() {
        @Override
        public AddLockKeyResult createFromParcel(Parcel in) {
            return new AddLockKeyResult(in);
        }

        @Override
        public AddLockKeyResult[] newArray(int size) {
            return new AddLockKeyResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lockKeyId);
        dest.writeInt(authorTimes);
        dest.writeInt(authorNum);
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getAuthorTimes() {
        return authorTimes;
    }

    public void setAuthorTimes(int authorTimes) {
        this.authorTimes = authorTimes;
    }

    public int getAuthorNum() {
        return authorNum;
    }

    public void setAuthorNum(int authorNum) {
        this.authorNum = authorNum;
    }

    @Override
    public String toString() {
        return "AddLockKeyResult{" +
                "lockKeyId=" + lockKeyId +
                ", authorTimes=" + authorTimes +
                ", authorNum=" + authorNum +
                '}';
    }
}
