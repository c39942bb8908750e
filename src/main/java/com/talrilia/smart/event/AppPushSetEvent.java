/*
 * Reply event of the "appPushSet" command: the result of switching the gateway push on or off.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppPushSetEvent extends BaseEvent {
	public AppPushSetEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
