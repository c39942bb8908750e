/*
 * Loads the elevator locks of the hotel tool.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.HotelElevatorRelaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AppGetElevatorLockList also subscribes to HotelElevatorRelaEvent. Each instance acts only on
 * events passing its own needProcess check.
 */
public class AppHotelToolsElevatorRela extends BaseRequest {
    private final static String TAG = AppHotelToolsElevatorRela.class.getSimpleName();

    /**
     * The method name matches AppGetElevatorLockList's, but this one sends appHotelElevatorRela
     * for the given lock id.
     */
    public void appHotelToolsElevatorRela(long lockId) {
        Command cmd = CmdManage.appHotelElevatorRela(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(HotelElevatorRelaEvent event) {
        // Logging sits inside the check here, so events this instance skips are not logged.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The error event is labelled appGetHotelToolsElevatorLockList and is handed to
        // returnException with the error code.
        HotelElevatorRelaEvent event = new HotelElevatorRelaEvent("appGetHotelToolsElevatorLockList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
