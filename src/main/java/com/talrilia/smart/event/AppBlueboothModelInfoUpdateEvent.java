/*
 * Reply event of appBlueboothModelInfoUpdate: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppBlueboothModelInfoUpdateEvent extends BaseEvent {
	public AppBlueboothModelInfoUpdateEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
