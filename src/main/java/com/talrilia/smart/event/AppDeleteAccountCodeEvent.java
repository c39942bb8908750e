/*
 * Reply event of appDeleteAccountCode: only the method, serial, result code and reason of the reply.
 * The method name is the one the reply carried.
 */
package com.talrilia.smart.event;

public class AppDeleteAccountCodeEvent extends BaseEvent {
	public AppDeleteAccountCodeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
