/*
 * Reply event of appCameraNoFollow: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppCameraNoFollowEvent extends BaseEvent {
	public AppCameraNoFollowEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
