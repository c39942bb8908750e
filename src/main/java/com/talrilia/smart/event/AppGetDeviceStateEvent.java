/*
 * Reply event of appGetDeviceState: the device state (-1 when absent).
 */
package com.talrilia.smart.event;

/**
 * Adds one int state to the envelope BaseEvent holds.
 */
public class AppGetDeviceStateEvent extends BaseEvent {
	private int state;

	/**
	 * state keeps the int default 0 here, and the getter cannot tell that apart from a reply that
	 * carried 0.
	 */
	public AppGetDeviceStateEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetDeviceStateEvent(String method, int serial, int result, String errorMessage, int state) {
		super(method, serial, result, errorMessage);
		// Only this constructor sets state.
		this.state = state;
	}

	public int getState() {
		return state;
	}

	@Override
	public String toString() {
		return "AppGetDeviceStateEvent [state=" + state + "]" + super.toString();
	}
}
