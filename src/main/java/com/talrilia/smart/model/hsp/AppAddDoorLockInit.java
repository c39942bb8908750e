/*
 * Tells the server a lock is about to be added through the given gateway (appAddDoorLockInit).
 * The reply carries only a result, which goes to the listener; the lock itself arrives later in
 * the appAddDoorLockGateway push.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddDoorLockInitEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app添加锁-初始信息
 */
public class AppAddDoorLockInit extends BaseRequest {

	private static final String TAG = AppAddDoorLockInit.class.getSimpleName();

	public void appAddDoorLockInit(long gatewayId) {
		Command cmd = CmdManage.appAddDoorLockInit(gatewayId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddDoorLockInitEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddDoorLockInitEvent ev = new AppAddDoorLockInitEvent("appAddDoorLockInit", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
