/*
 * Accepts or refuses the family request of a user, answering the push with the given id.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.event.AppUserRelationAuditEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUserRelationAudit extends BaseRequest {
    private final static String TAG = AppUserRelationAudit.class.getSimpleName();

    /**
     * pushId and auditHandle are handed to CmdManage to build the command; the result reaches the
     * caller only through the listener, never as a return value.
     */
    public void appUserRelationAudit(int userId, AuditHandle auditHandle, Long pushId) {
        Command cmd = CmdManage.appUserRelationAudit(userId, auditHandle, pushId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUserRelationAuditEvent event) {
        // Replies whose serial this instance did not send, or that arrive after cancelRequest, are
        // ignored.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // exceptionType holds the failed command's serial, not a type; exceptionCode is 1, 2 or a
        // reconnect result and becomes the event's result.
        AppUserRelationAuditEvent event = new AppUserRelationAuditEvent("appUserRelationAudit", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
