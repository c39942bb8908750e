/*
 * Requests one page of the account's gateways (appGatewayList): pageSize gateways from
 * startIndex on, optionally only of some hardware types, matching a search text, and of one
 * list type (drawFlushType: owned, related, ...). The reply arrives as a JsonEvent whose
 * "doorLockGateway" array ParseTableData reads; the gateways are stored and the JsonEvent goes
 * to the listener.
 */
package com.talrilia.smart.model.hsp;

import android.text.TextUtils;
import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppGatewayListRequest extends BaseRequest {

	private static final String TAG = AppGatewayListRequest.class.getSimpleName();

	public void startRequest(long startIndex, int pageSize, List<Integer> gatewayTypeList, String searchContent, int drawFlushType) {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("startNum", startIndex);
			obj.put("getNum", pageSize);
			if (gatewayTypeList != null && gatewayTypeList.size() > 0) {
				obj.put("gatewayTypeList", new JSONArray(gatewayTypeList));
			}
			if (!TextUtils.isEmpty(searchContent)) {
				obj.put("searchContent", searchContent);
			}
			obj.put("drawFlushType", drawFlushType);
			command = CmdManage.getCommand(obj, "appGatewayList");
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
			if (event.getResult() == 0) {
				try {
					List<DoorLockGateway> gateways = ParseTableData.parseDoorLockGatewayList(event.getParam());
					DoorLockGatewayDao.updateDoorLockGateways(gateways);
				} catch (JSONException e) {
					Log.e(TAG, "onEventMainThread()-e = " + e);
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new BaseEvent("appGatewayList", reSrial, errorCode, errorMsg));
	}
}
