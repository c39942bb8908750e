/*
 * Asks the admin of a lock, named by its encrypted id, to let this user use it
 * (appAddDoorLockUserRela); the optional apply text goes with the request. The admin answers
 * through a push, so the reply only says whether the request was sent on.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddDoorLockUserRelaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 添加门锁--用户关系-发送门锁申请
 */
public class AppAddDoorLockUserRela extends BaseRequest {

	private static final String TAG = AppAddDoorLockUserRela.class.getSimpleName();

	public void appAddDoorLockUserRela(String desLockId, String apply) {
		Command cmd = CmdManage.appAddDoorLockUserRela(desLockId, apply);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddDoorLockUserRelaEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddDoorLockUserRelaEvent ev = new AppAddDoorLockUserRelaEvent("appAddDoorLockUserRela", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
