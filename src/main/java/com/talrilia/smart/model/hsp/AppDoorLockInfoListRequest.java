/*
 * Requests one page of the account's locks (appDoorLockInfoList): pageSize locks from
 * startIndex on, optionally only those of one lock group or in one state. The reply arrives as
 * a JsonEvent; the locks it holds are merged into the stored ones (a page never removes other
 * locks) and the JsonEvent goes to the listener, which pages on until a page comes back short.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDoorLockInfoListRequest extends BaseRequest {

	private static final String TAG = AppDoorLockInfoListRequest.class.getSimpleName();

	public void startRequest(long startIndex, int pageSize, Long lockGroupId, Integer lockStatus) {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("startNum", startIndex);
			obj.put("getNum", pageSize);
			if (lockGroupId != null) {
				obj.put("lockGroupId", lockGroupId);
			}
			if (lockStatus != null) {
				obj.put("lockStatus", lockStatus);
			}
			command = CmdManage.getCommand(obj, "appDoorLockInfoList");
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
					List<ServerDoorLockInfo> serverDoorLockInfos = ParseTableData.parseServerDoorLockInfoList(event.getParam());
					DatabaseUtil.updateServerDoorLockInfoList(serverDoorLockInfos, false);
				} catch (JSONException e) {
					Log.e(TAG, "onEventMainThread()-e = " + e);
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new BaseEvent("appDoorLockInfoList", reSrial, errorCode, errorMsg));
	}
}
