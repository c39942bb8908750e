/*
 * Reply event of "appLockGetState": the lock's wake state (-1 when not sent; 3 means awake).
 */
package com.talrilia.smart.event;

/**
 * Adds one int, lokcState, to the envelope.
 */
public class AppLockGetStateEvent extends BaseEvent {
	private int lokcState;

	/**
	 * lokcState stays the int default 0 here; the getter returns it as is.
	 */
	public AppLockGetStateEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockGetStateEvent(String method, int serial, int result, String errorMessage, int lokcState) {
		super(method, serial, result, errorMessage);
		this.lokcState = lokcState;
	}

	public int getLokcState() {
		return lokcState;
	}

	@Override
	public String toString() {
		// Prints the field under its own spelling, lokcState, followed by BaseEvent's text after a
		// space.
		return "AppLockGetStateEvent [" + "lokcState=" + lokcState + "] " + super.toString();
	}
}
