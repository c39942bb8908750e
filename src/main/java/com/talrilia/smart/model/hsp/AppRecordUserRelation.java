/*
 * Uploads phone numbers from the address book; the reply tells which of them have accounts.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppRecordUserRelationEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for the number upload. The list goes to CmdManage as given, and the reply reaches
 * the listener without being saved.
 */
public class AppRecordUserRelation extends BaseRequest {
    private final static String TAG = AppRecordUserRelation.class.getSimpleName();

    /**
     * No copy of phoneNo is kept, so a caller that must pair reply entries with its numbers has to
     * keep its own list.
     */
    public void appRecordUserRelation(List<String> phoneNo) {
        Command cmd = CmdManage.appRecordUserRelation(phoneNo);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppRecordUserRelationEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failure becomes an AppRecordUserRelationEvent tagged "appRecordUserRelation" and is
        // passed to returnException.
        AppRecordUserRelationEvent event = new AppRecordUserRelationEvent("appRecordUserRelation", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
