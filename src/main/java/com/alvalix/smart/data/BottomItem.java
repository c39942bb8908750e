/*
 * One row of a bottom-sheet list: a text and an optional second line (empty when absent). It is
 * parcelable so a list of rows can travel in fragment arguments.
 */
package com.alvalix.smart.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomItem implements Parcelable {

    private final String text;
    private final String subText;

    public BottomItem(String text) {
        this(text, "");
    }

    public BottomItem(String text, String subText) {
        this.text = text;
        this.subText = subText == null ? "" : subText;
    }

    protected BottomItem(Parcel in) {
        text = in.readString();
        String sub = in.readString();
        subText = sub == null ? "" : sub;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(subText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BottomItem> CREATOR = new Creator<BottomItem>() {
        @Override
        public BottomItem createFromParcel(Parcel in) {
            return new BottomItem(in);
        }

        @Override
        public BottomItem[] newArray(int size) {
            return new BottomItem[size];
        }
    };
}
