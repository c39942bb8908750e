/*
 * Asks for the newest firmware of a lock or gateway (appDoorLockLatestVersion).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDoorLockLatestVersionEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app查询门锁最新版本
 */
public class AppDoorLockLatestVersion extends BaseRequest {

	private static final String TAG = AppDoorLockLatestVersion.class.getSimpleName();

	/**
	 * lockType is a plain int, while lockId and gatewayId are nullable Longs, so a caller can
	 * leave either one out. All three pass unchanged to CmdManage.
	 */
	public void appDoorLockLatestVersion(int lockType, Long lockId, Long gatewayId) {
		Command cmd = CmdManage.appDoorLockLatestVersion(lockType, lockId, gatewayId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDoorLockLatestVersionEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Nothing is stored. The version event goes straight to the listener once accepted and its
		// serial released.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Failures are wrapped in an AppDoorLockLatestVersionEvent named appDoorLockLatestVersion.
		AppDoorLockLatestVersionEvent ev = new AppDoorLockLatestVersionEvent("appDoorLockLatestVersion", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
