/*
 * Loads the hotel locks the hotel tool may open.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.HotelToolsRelaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHotelToolsRela extends BaseRequest {
    private final static String TAG = AppHotelToolsRela.class.getSimpleName();

    /**
     * Takes a gateway id, not a lock id. It goes unchanged into appHotelToolsRela, and the reply
     * comes as a HotelToolsRelaEvent.
     */
    public void appHotelToolsRela(long gatewayId) {
        Command cmd = CmdManage.appHotelToolsRela(gatewayId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(HotelToolsRelaEvent event) {
        // Only events that pass needProcess are logged and handled: the serial is removed, then
        // the listener gets the event.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The failure is a HotelToolsRelaEvent labelled appGetHotelToolsRelaLockList, carrying the
        // error code and message.
        HotelToolsRelaEvent event = new HotelToolsRelaEvent("appGetHotelToolsRelaLockList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
