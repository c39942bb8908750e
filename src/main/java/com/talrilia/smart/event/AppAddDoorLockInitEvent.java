/*
 * Reply event of appAddDoorLockInit: only the method, serial, result code and reason of the reply.
 * ProcessPayload posts it; AppAddDoorLockInit hands it to its listener.
 */
package com.talrilia.smart.event;

public class AppAddDoorLockInitEvent extends BaseEvent {
	public AppAddDoorLockInitEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
