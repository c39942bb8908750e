/*
 * Raises the full-screen push dialogs that the home screens show for a lock's log push: an alarm
 * log opens the alarm dialog (with the log type and its title, so it can be released), a doorbell
 * log opens the doorbell dialog. Both go through ServerReportResponseDialogActivity.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.content.Intent;

import com.alvalix.smart.activity.ServerReportResponseDialogActivity;
import com.talrilia.smart.bo.DoorLockLog;

public class MainActivityUtil {

    public static void onAlarmPush(Activity activity, DoorLockLog doorLockLog) {
        if (activity == null || doorLockLog == null) {
            return;
        }
        Intent intent = new Intent(activity, ServerReportResponseDialogActivity.class);
        intent.putExtra("method", "appReleaseAlarm");
        intent.putExtra("lockId", doorLockLog.getLockId());
        intent.putExtra("releaseAlarmLogType", doorLockLog.getLogType());
        intent.putExtra("content", doorLockLog.getLogTitle());
        activity.startActivity(intent);
    }

    public static void onDoorbellPush(Activity activity, DoorLockLog doorLockLog) {
        if (activity == null || doorLockLog == null) {
            return;
        }
        Intent intent = new Intent(activity, ServerReportResponseDialogActivity.class);
        intent.putExtra("method", "doorbell");
        intent.putExtra("lockId", doorLockLog.getLockId());
        activity.startActivity(intent);
    }
}
