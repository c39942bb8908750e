/*
 * Reply event of appDeleteAccount: only the method, serial, result code and reason of the reply.
 * The method name is the one the reply carried.
 */
package com.talrilia.smart.event;

public class AppDeleteAccountEvent extends BaseEvent {
	public AppDeleteAccountEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
