/*
 * Reply event of appDellDoorLockUser: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppDellDoorLockUserEvent extends BaseEvent {
	public AppDellDoorLockUserEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
