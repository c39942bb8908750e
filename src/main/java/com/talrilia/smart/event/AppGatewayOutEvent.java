/*
 * Reply event of appGatewayOut: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppGatewayOutEvent extends BaseEvent {
	public AppGatewayOutEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
