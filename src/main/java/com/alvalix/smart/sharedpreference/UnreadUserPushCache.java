/*
 * Keeps the number of unread user messages; the message screen clears it.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class UnreadUserPushCache {

    private static final String FILE = "alvalix_unreadUserPush";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getUnreadUserPush() {
        return sp().getInt("unreadUserPush", 0);
    }

    public static void clearUnreadUserPush() {
        sp().edit().remove("unreadUserPush").apply();
    }
}
