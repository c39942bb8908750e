/*
 * Uploads the logs read from a lock over Bluetooth.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.ble.bean.ReportDoorLockLogDevice;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpdateDoorLockLogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wraps a ReportDoorLockLogDevice in one upload command and hands the AppUpdateDoorLockLogEvent
 * reply to the listener; no local state changes on success or on failure.
 */
public class AppUpdateDoorLockLog extends BaseRequest {
    private final static String TAG = AppUpdateDoorLockLog.class.getSimpleName();

    /**
     * The report object goes to CmdManage as it is; its logs are not checked or split here.
     */
    public void appUpdateDoorLockLog(ReportDoorLockLogDevice reportDoorLockLogDevice) {
        Command cmd = CmdManage.appUpdateDoorLockLog(reportDoorLockLogDevice);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpdateDoorLockLogEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // An upload failure reaches the listener as an AppUpdateDoorLockLogEvent holding the error
        // type, code and description.
        AppUpdateDoorLockLogEvent event = new AppUpdateDoorLockLogEvent("appUpdateDoorLockLog", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
