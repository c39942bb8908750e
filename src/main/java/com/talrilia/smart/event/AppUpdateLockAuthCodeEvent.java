/*
 * Reply event of the "appUpdateLockAuthCode" command: the result of storing a lock's new auth code.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppUpdateLockAuthCodeEvent extends BaseEvent {
	public AppUpdateLockAuthCodeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
