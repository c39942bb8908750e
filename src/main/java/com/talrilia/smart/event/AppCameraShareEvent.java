/*
 * Reply event of appCameraShare: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraShareEvent extends BaseEvent {
	public AppCameraShareEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
