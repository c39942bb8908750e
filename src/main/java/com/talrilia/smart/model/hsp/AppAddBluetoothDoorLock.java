/*
 * Registers a Bluetooth lock that was just paired with the server (appAddBluetoothDoorLock):
 * its base info, auth code and versions. The result goes to an OnAddBluetoothDoorLockListener
 * rather than an EventDataListener: the reply event on success, an event with the error code
 * when sending fails or times out. The adding flows store the returned lock themselves.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddBluetoothDoorLockEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 添加蓝牙门锁
 */
public class AppAddBluetoothDoorLock extends BaseRequest {

	private static final String TAG = AppAddBluetoothDoorLock.class.getSimpleName();
	private OnAddBluetoothDoorLockListener onAddBluetoothDoorLockListener;

	public interface OnAddBluetoothDoorLockListener {
		void onAddBluetoothDoorLockResult(AppAddBluetoothDoorLockEvent event);
	}

	public void appAddBluetoothDoorLock(DoorLockInfoBase doorLockInfoBase, DoorLockAuthCode doorLockAuthCode,
			String hardwareVersion, String softwareVersion, OnAddBluetoothDoorLockListener listener) {
		this.onAddBluetoothDoorLockListener = listener;
		Command cmd = CmdManage.appAddBluetoothDoorLock(doorLockInfoBase, doorLockAuthCode, hardwareVersion, softwareVersion);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddBluetoothDoorLockEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnResult(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddBluetoothDoorLockEvent ev = new AppAddBluetoothDoorLockEvent("appAddBluetoothDoorLock", reSrial, errorCode, errorMsg);
		returnResult(ev);
	}

	private void returnResult(AppAddBluetoothDoorLockEvent event) {
		if (onAddBluetoothDoorLockListener != null) {
			onAddBluetoothDoorLockListener.onAddBluetoothDoorLockResult(event);
		}
	}
}
