/*
 * Reply event of appCameraOwnerModify: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraOwnerModifyEvent extends BaseEvent {
	public AppCameraOwnerModifyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
