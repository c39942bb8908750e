/*
 * Reply event of appAddBluetoothDoorLock: the lock the server created for the Bluetooth lock
 * just paired. A non-null lock info is what the adding flows take as success.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public class AppAddBluetoothDoorLockEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;

	public AppAddBluetoothDoorLockEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppAddBluetoothDoorLockEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		return "AppAddBluetoothDoorLockEvent [serverDoorLockInfo=" + serverDoorLockInfo + "]" + super.toString();
	}
}
