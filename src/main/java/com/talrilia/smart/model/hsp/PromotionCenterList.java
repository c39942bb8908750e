/*
 * Loads the entries of the promotion centre.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.PromotionCenterListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionCenterList extends BaseRequest {
    private final static String TAG = PromotionCenterList.class.getSimpleName();

    /**
     * The reply and any failure reach the listener as a PromotionCenterListEvent; nothing is
     * stored here.
     */
    public void promotionCenterList() {
        Command cmd = CmdManage.promotionCenterList();
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(PromotionCenterListEvent event) {
        // EventBus delivers each PromotionCenterListEvent to every registered instance, so this
        // check keeps only replies to this instance's own serials.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            // Removing the last pending serial also cancels the timeout and unregisters from
            // EventBus.
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The first argument is the failed command's serial, despite its name; the code becomes
        // the event's result in returnException.
        PromotionCenterListEvent event = new PromotionCenterListEvent("appBusinessPromotionCenterList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
