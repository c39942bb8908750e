/*
 * Reply event of appCameraLockRela: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraLockRelaEvent extends BaseEvent {
	public AppCameraLockRelaEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
