/*
 * Reply event of appCameraNameModify: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraNameModifyEvent extends BaseEvent {
	public AppCameraNameModifyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
