/*
 * Reply event of the "appSetLockMesPush" command: the result of switching a lock's message push.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppSetLockMesPushEvent extends BaseEvent {
	public AppSetLockMesPushEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
