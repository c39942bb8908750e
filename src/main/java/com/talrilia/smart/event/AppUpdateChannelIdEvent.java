/*
 * Reply event of the "appUpdateChannelId" command: the result of registering the push channel id.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppUpdateChannelIdEvent extends BaseEvent {
	public AppUpdateChannelIdEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
