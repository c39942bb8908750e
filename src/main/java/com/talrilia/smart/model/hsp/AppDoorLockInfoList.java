/*
 * Fetches the locks of the account, or of one gateway, optionally of one lock type
 * (appDoorLockInfoList), and stores them. ProcessPayload has no typed event for this reply, so
 * it arrives as a JsonEvent and is parsed here with ParseTableData. A query without gateway and
 * type is the whole list of the user and replaces the stored one; a narrower query only merges
 * the locks it returns. The JsonEvent itself then goes to the listener, which reads the stored
 * locks again.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**请求
 * app门锁列表
 */
public class AppDoorLockInfoList extends BaseRequest {

	private static final String TAG = AppDoorLockInfoList.class.getSimpleName();
	private boolean bigList;

	public void appDoorLockInfoList(Long gatewayId, LockType lockType) {
		this.bigList = gatewayId == null && lockType == null;
		Command cmd = CmdManage.appDoorLockInfoList(gatewayId, lockType, 0, 0);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(JsonEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				try {
					List<ServerDoorLockInfo> serverDoorLockInfos = ParseTableData.parseServerDoorLockInfoList(event.getParam());
					DatabaseUtil.updateServerDoorLockInfoList(serverDoorLockInfos, bigList);
				} catch (JSONException e) {
					Log.e(TAG, "onEventMainThread()-e = " + e);
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		BaseEvent ev = new BaseEvent("appDoorLockInfoList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
