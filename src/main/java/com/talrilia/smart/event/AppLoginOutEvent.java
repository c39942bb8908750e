/*
 * Reply event of the "appLoginOut" command: the result of the log-out; AppLoginOut then clears the session.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppLoginOutEvent extends BaseEvent {
	public AppLoginOutEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
