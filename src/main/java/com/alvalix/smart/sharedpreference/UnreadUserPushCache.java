/*
 * Keeps the number of unread user messages: each user-push notice adds one, the message screen
 * clears it.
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

    /** one more unread message; returns the new count */
    public static int addUnreadUserPush() {
        int count = getUnreadUserPush() + 1;
        sp().edit().putInt("unreadUserPush", count).apply();
        return count;
    }

    public static void clearUnreadUserPush() {
        sp().edit().remove("unreadUserPush").apply();
    }
}
