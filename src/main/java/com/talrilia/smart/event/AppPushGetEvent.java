/*
 * Reply event of "appPushGet": whether gateway pushes are on (-1 when not sent).
 */
package com.talrilia.smart.event;

/**
 * Carries one int flag beside the envelope, fixed by the constructor that takes it.
 */
public class AppPushGetEvent extends BaseEvent {
	private int gatewayPush;

	/**
	 * Leaves gatewayPush at Java's int default of 0.
	 */
	public AppPushGetEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * The flag is stored exactly as passed, with no range check.
	 */
	public AppPushGetEvent(String method, int serial, int result, String errorMessage, int gatewayPush) {
		super(method, serial, result, errorMessage);
		this.gatewayPush = gatewayPush;
	}

	public int getGatewayPush() {
		return gatewayPush;
	}

	@Override
	public String toString() {
		return "AppPushGetEvent [" + "gatewayPush=" + gatewayPush + "] " + super.toString();
	}
}
