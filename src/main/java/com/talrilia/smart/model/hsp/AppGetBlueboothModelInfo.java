/*
 * Asks for the hardware and software version the server holds for a Bluetooth device
 * (appGetBlueboothModelInfo).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetBlueboothModelInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取蓝牙设备型号信息
 */
public class AppGetBlueboothModelInfo extends BaseRequest {

	private static final String TAG = AppGetBlueboothModelInfo.class.getSimpleName();

	/**
	 * deviceId and deviceType go to CmdManage unchanged; nothing is stored on the instance, since
	 * the reply handler needs neither value.
	 */
	public void appGetBlueboothModelInfo(String deviceId, int deviceType) {
		Command cmd = CmdManage.appGetBlueboothModelInfo(deviceId, deviceType);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetBlueboothModelInfoEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Only events that pass needProcess go further. Their serial is removed before
		// returnListener, and the event is forwarded as received, without touching any local
		// store.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// The error code and message are wrapped in an AppGetBlueboothModelInfoEvent labelled
		// appGetBlueboothModelInfo and handed to returnException with the code.
		AppGetBlueboothModelInfoEvent ev = new AppGetBlueboothModelInfoEvent("appGetBlueboothModelInfo", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
