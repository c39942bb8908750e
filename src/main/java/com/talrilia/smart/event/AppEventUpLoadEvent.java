/*
 * Reply event of appEventUpload: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppEventUpLoadEvent extends BaseEvent {
	public AppEventUpLoadEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
