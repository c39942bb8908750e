/*
 * Asks for the admin of a lock by its MAC, with the AES key and auth code to talk to it
 * (appGetDoorLockAdminInfo).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetDoorLockAdminInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取门锁最新Admin
 */
public class AppGetDoorLockAdminInfo extends BaseRequest {

	private static final String TAG = AppGetDoorLockAdminInfo.class.getSimpleName();

	public void appGetDoorLockAdminInfo(String lockMac) {
		Command cmd = CmdManage.appGetDoorLockAdminInfo(lockMac);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetDoorLockAdminInfoEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppGetDoorLockAdminInfoEvent ev = new AppGetDoorLockAdminInfoEvent("appGetDoorLockAdminInfo", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
