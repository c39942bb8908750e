/*
 * Starts a firmware update of a device (appDoorLockVersionUpdate).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDoorLockVersionUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 门锁固件更新
 */
public class AppDoorLockVersionUpdate extends BaseRequest {

	private static final String TAG = AppDoorLockVersionUpdate.class.getSimpleName();

	/**
	 * deviceId, versionId and ruleId are required, while pushId may be null. All four pass
	 * unchanged to CmdManage.
	 */
	public void appDoorLockVersionUpdate(long deviceId, int versionId, int ruleId, Long pushId) {
		Command cmd = CmdManage.appDoorLockVersionUpdate(deviceId, versionId, ruleId, pushId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDoorLockVersionUpdateEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The reply is not stored. Once accepted, its serial is released and the event goes to the
		// listener.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// A failure becomes an AppDoorLockVersionUpdateEvent named appDoorLockVersionUpdate, so
		// the listener sees one type for both outcomes.
		AppDoorLockVersionUpdateEvent ev = new AppDoorLockVersionUpdateEvent("appDoorLockVersionUpdate", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
