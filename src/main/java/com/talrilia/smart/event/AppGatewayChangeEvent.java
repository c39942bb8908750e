/*
 * Reply event of appGatewayChange: only the method, serial, result code and reason of the reply.
 */
package com.talrilia.smart.event;

public class AppGatewayChangeEvent extends BaseEvent {
	public AppGatewayChangeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
