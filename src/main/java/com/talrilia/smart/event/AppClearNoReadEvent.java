/*
 * Reply event of appClearNoRead: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppClearNoReadEvent extends BaseEvent {
	public AppClearNoReadEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
