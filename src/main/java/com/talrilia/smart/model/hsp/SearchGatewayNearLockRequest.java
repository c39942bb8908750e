/*
 * Asks for one page of the gateways that hear the user's locks. startIndex is the index of the
 * page (null for the first). The server answers with a plain reply, which ProcessPayload posts as a
 * JsonEvent; it goes to the listener as it is.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGatewayNearLockRequest extends BaseRequest {
    private final static String TAG = SearchGatewayNearLockRequest.class.getSimpleName();

    private long userId;
    private long startIndex;
    private int pageSize;

    public void startRequest(long userId, Long startIndex, int pageSize) {
        this.userId = userId;
        this.startIndex = startIndex == null ? 0 : startIndex;
        this.pageSize = pageSize;
        doRequestAsync(createCmd());
    }

    private Command createCmd() {
        Command command = null;
        try {
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            data.put("startNum", startIndex);
            data.put("getNum", pageSize);
            command = CmdManage.getCommand(data, "appSearchGatewayNearLock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return command;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BaseEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        BaseEvent event = new BaseEvent("appSearchGatewayNearLock", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
