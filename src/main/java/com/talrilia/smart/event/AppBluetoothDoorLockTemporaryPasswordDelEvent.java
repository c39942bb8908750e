/*
 * Reply event of appBluetoothDoorLockTemporaryPasswordDel: only the method, serial, result code and reason of the reply.
 * The request rewrites result 500002 to 0 through setResult before handing it on.
 */
package com.talrilia.smart.event;

public class AppBluetoothDoorLockTemporaryPasswordDelEvent extends BaseEvent {
	public AppBluetoothDoorLockTemporaryPasswordDelEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
