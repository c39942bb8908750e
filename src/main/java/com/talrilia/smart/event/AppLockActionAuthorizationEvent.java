/*
 * Reply event of the "appLockActionAuthorization" command: the result of changing a user's device actions.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppLockActionAuthorizationEvent extends BaseEvent {
	public AppLockActionAuthorizationEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
