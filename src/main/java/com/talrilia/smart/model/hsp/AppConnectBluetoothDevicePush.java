/*
 * Answers the server's appConnectBluetoothDevicePush: tells it whether the app is connected to
 * the device (hasConnect), under the serial of the push. It is a reply, so no answer comes back:
 * the command is written once and not waited for, and nothing is reported to a listener.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.mina.MinaSocket;

/**请求
 * 检测设备被连接时信息上报
 */
public class AppConnectBluetoothDevicePush {

	private static final String TAG = AppConnectBluetoothDevicePush.class.getSimpleName();

	public void appConnectBluetoothDevicePush(int hasConnect, int serial) {
		Command cmd = CmdManage.appConnectBluetoothDevicePush(hasConnect, serial);
		if (cmd == null) {
			Log.e(TAG, "appConnectBluetoothDevicePush()-command is empty.");
			return;
		}
		MinaSocket.send(cmd, new MinaSocket.OnSendListener() {
			@Override
			public void onSendResult(boolean success) {
				if (!success) {
					Log.e(TAG, "appConnectBluetoothDevicePush()-send failed, serial:" + serial);
				}
			}
		});
	}
}
