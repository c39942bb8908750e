/*
 * Asks for the state of a device by its serial and type (appGetDeviceState).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetDeviceStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取设备状态
 */
public class AppGetDeviceState extends BaseRequest {

	private static final String TAG = AppGetDeviceState.class.getSimpleName();

	/**
	 * deviceSeq and deviceType are passed straight into the command. The method does not wait: the
	 * state arrives later through onEventMainThread.
	 */
	public void appGetDeviceState(String deviceSeq, int deviceType) {
		Command cmd = CmdManage.appGetDeviceState(deviceSeq, deviceType);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetDeviceStateEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Handles only events that pass needProcess. It removes the serial, then forwards the
		// event; nothing is cached locally.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Failures reuse AppGetDeviceStateEvent, labelled appGetDeviceState, so the listener sees
		// success and error through one class.
		AppGetDeviceStateEvent ev = new AppGetDeviceStateEvent("appGetDeviceState", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
