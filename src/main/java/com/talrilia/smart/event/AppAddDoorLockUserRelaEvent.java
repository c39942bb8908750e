/*
 * Reply event of appAddDoorLockUserRela: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppAddDoorLockUserRelaEvent extends BaseEvent {
	public AppAddDoorLockUserRelaEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
