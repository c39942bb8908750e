/*
 * Reply event of appDoorLockVersionUpdate: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppDoorLockVersionUpdateEvent extends BaseEvent {
	public AppDoorLockVersionUpdateEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
