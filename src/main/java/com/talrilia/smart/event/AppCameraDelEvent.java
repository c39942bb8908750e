/*
 * Reply event of appCameraDel: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraDelEvent extends BaseEvent {
	public AppCameraDelEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
