/*
 * Requests one page of the gateways that hear a lock, with their signal strength
 * (appGetLockNearGatewayRssiList): pageSize gateways from startIndex on. The reply arrives as a
 * JsonEvent; its "list" array becomes a GetLockNearGatewayRssiListEvent that also carries the
 * lock id and start index of the query, so the list screen can drop replies for another lock
 * and tell a first page from a later one. Parsing failures still return the event, without a
 * list.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.bo.LockWeakBindGatewayBean;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.GetLockNearGatewayRssiListEvent;
import com.talrilia.smart.inner.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLockNearGatewayRssiListRequest extends BaseRequest {

	private static final String TAG = GetLockNearGatewayRssiListRequest.class.getSimpleName();
	private static final String METHOD = "appGetLockNearGatewayRssiList";

	private long lockId;
	private long startIndex;

	public void startRequest(long lockId, long startIndex, int pageSize) {
		this.lockId = lockId;
		this.startIndex = startIndex;
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("lockId", lockId);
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
			List<LockWeakBindGatewayBean> deviceList = null;
			if (event.getResult() == 0) {
				try {
					JSONObject data = event.getParam();
					if (data != null && !data.isNull("list")) {
						deviceList = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("list"), LockWeakBindGatewayBean.class);
					}
				} catch (JSONException e) {
					Log.e(TAG, "onEventMainThread()-e = " + e);
				}
			}
			returnListener(new GetLockNearGatewayRssiListEvent(METHOD, event.getSerial(), event.getResult(),
					event.getErrorMessage(), lockId, startIndex, deviceList));
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new GetLockNearGatewayRssiListEvent(METHOD, reSrial, errorCode, errorMsg,
				lockId, startIndex, null));
	}
}
