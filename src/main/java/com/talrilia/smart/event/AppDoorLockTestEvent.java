/*
 * Reply event of appDoorLockTest: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppDoorLockTestEvent extends BaseEvent {
	public AppDoorLockTestEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
