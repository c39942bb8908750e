/*
 * Reply event of the "appUpdateDoorLockLog" command: the result of uploading lock logs read over Bluetooth.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppUpdateDoorLockLogEvent extends BaseEvent {
	public AppUpdateDoorLockLogEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
