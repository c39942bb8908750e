/*
 * Keeps the number of unread logs of each lock, by lock id; 0 when none is recorded.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class LockUnReadLogCache {

    private static final String FILE = "alvalix_lockUnReadLog";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getLockUnReadLog(long lockId) {
        return sp().getInt(String.valueOf(lockId), 0);
    }
}
