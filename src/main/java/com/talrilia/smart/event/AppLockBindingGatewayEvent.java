/*
 * Reply event of the "appLockBindingGateway" command: the result of binding a lock to a gateway.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppLockBindingGatewayEvent extends BaseEvent {
	public AppLockBindingGatewayEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
