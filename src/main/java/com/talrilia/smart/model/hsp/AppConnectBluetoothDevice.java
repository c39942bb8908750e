/*
 * Tells the server the app connects to, or leaves, a Bluetooth device
 * (appConnectBluetoothDevice).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppConnectBluetoothDeviceEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 连接设备
 */
public class AppConnectBluetoothDevice extends BaseRequest {

	private static final String TAG = AppConnectBluetoothDevice.class.getSimpleName();

	/**
	 * deviceType and hasConnect are boxed Integers and are passed to CmdManage exactly as given.
	 */
	public void appConnectBluetoothDevice(String deviceId, Integer deviceType, Integer hasConnect) {
		Command cmd = CmdManage.appConnectBluetoothDevice(deviceId, deviceType, hasConnect);
		doRequestAsync(cmd);
	}

	/**
	 * Runs on the main thread for each posted AppConnectBluetoothDeviceEvent, whichever request it
	 * answers.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppConnectBluetoothDeviceEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Only events that needProcess accepts go on, and their serial is released before the
		// listener sees the reply.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// A failure becomes an AppConnectBluetoothDeviceEvent with the serial, code and message,
		// so the listener gets success and error through one type.
		AppConnectBluetoothDeviceEvent ev = new AppConnectBluetoothDeviceEvent("appConnectBluetoothDevice", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
