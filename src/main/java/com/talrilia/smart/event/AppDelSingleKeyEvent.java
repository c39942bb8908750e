/*
 * Reply event of appDelSingleKey: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppDelSingleKeyEvent extends BaseEvent {
	public AppDelSingleKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
