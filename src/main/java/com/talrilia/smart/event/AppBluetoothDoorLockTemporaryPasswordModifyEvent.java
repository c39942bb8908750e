/*
 * Reply event of appBluetoothDoorLockTemporaryPasswordModify: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppBluetoothDoorLockTemporaryPasswordModifyEvent extends BaseEvent {
	public AppBluetoothDoorLockTemporaryPasswordModifyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
