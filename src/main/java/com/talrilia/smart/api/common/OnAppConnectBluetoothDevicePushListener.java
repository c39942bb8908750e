/*
 * Asked by the server whether this phone is connected to a Bluetooth device (by type and MAC); serial is the push's serial for the answer.
 */
package com.talrilia.smart.api.common;

public interface OnAppConnectBluetoothDevicePushListener {
	void onAppConnectBluetoothDevicePush(int deviceType, String mac, int serial);
}
