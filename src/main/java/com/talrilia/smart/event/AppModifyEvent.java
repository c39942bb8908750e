/*
 * Reply event of the "appModifyPassword" command: the result of changing the account password.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppModifyEvent extends BaseEvent {
	public AppModifyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
