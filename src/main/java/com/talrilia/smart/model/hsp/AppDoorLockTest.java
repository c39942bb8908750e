/*
 * Sends a test command to the lock behind a gateway through the cloud (appDoorLockTest).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDoorLockTestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 门锁操作云平台测试命令
 */
public class AppDoorLockTest extends BaseRequest {

	private static final String TAG = AppDoorLockTest.class.getSimpleName();

	/**
	 * The gateway is named by id, and doorLockTestType is a string handed to CmdManage as is.
	 */
	public void appDoorLockTest(long gatewayId, String doorLockTestType) {
		Command cmd = CmdManage.appDoorLockTest(gatewayId, doorLockTestType);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDoorLockTestEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// An accepted reply only has its serial released before the listener gets it; no local
		// state is touched.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors are reported as an AppDoorLockTestEvent named appDoorLockTest, carrying the
		// serial, code and message.
		AppDoorLockTestEvent ev = new AppDoorLockTestEvent("appDoorLockTest", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
