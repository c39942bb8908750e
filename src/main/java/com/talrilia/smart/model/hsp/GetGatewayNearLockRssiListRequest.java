/*
 * Requests one page of the locks a gateway hears, with their signal strength
 * (appGetGatewayNearLockRssiList): pageSize locks from startIndex on, for the list type the
 * screen shows (drawFlushType). The reply arrives as a JsonEvent, which goes to the listener as
 * it is; its "list" array holds the locks.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGatewayNearLockRssiListRequest extends BaseRequest {

	private static final String TAG = GetGatewayNearLockRssiListRequest.class.getSimpleName();
	private static final String METHOD = "appGetGatewayNearLockRssiList";

	public void startRequest(long gatewayId, int drawFlushType, long startIndex, int pageSize) {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("gatewayId", gatewayId);
			obj.put("drawFlushType", drawFlushType);
			obj.put("startNum", startIndex);
			obj.put("getNum", pageSize);
			command = CmdManage.getCommand(obj, METHOD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		doRequestAsync(command);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(JsonEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new BaseEvent(METHOD, reSrial, errorCode, errorMsg));
	}
}
