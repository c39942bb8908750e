/*
 * Reply event of the "appLockUnBindingGateway" command: the result of unbinding a lock from its gateway.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppLockUnBindingGatewayEvent extends BaseEvent {
	public AppLockUnBindingGatewayEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
