/*
 * Reply event of the "appTmallMainLockSet" command: the result of choosing the main lock for the Tmall speaker.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppTmallMainLockSetEvent extends BaseEvent {
	public AppTmallMainLockSetEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
