/*
 * Reply event of "appModifyGateway": the gateway after the change.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.DoorLockGateway;

/**
 * Pairs the envelope with one gateway object, which is assigned only in the five-argument
 * constructor and is read-only afterwards.
 */
public class AppModifyGatewayEvent extends BaseEvent {
	private DoorLockGateway doorLockGateway;

	/**
	 * Envelope-only form, so getDoorLockGateway returns null.
	 */
	public AppModifyGatewayEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppModifyGatewayEvent(String method, int serial, int result, String errorMessage, DoorLockGateway doorLockGateway) {
		super(method, serial, result, errorMessage);
		this.doorLockGateway = doorLockGateway;
	}

	public DoorLockGateway getDoorLockGateway() {
		return doorLockGateway;
	}

	@Override
	public String toString() {
		// Prints the gateway through its own toString, then the base envelope text.
		return "AppModifyGatewayEvent [" + "doorLockGateway=" + doorLockGateway + "] " + super.toString();
	}
}
