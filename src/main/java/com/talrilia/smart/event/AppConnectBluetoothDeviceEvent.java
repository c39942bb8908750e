/*
 * Reply event of appConnectBluetoothDevice: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppConnectBluetoothDeviceEvent extends BaseEvent {
	public AppConnectBluetoothDeviceEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
