/*
 * Reply event of "appLastSynLockKeyTime": when the lock's keys were last synchronised (-1: never).
 */
package com.talrilia.smart.event;

/**
 * Carries one long time value beside the envelope; its unit is whatever the caller passed.
 */
public class AppLastSynLockKeyTimeEvent extends BaseEvent {
	private long synTime;

	/**
	 * synTime stays at the long default 0 here, so -1 appears only when a caller passes it to the
	 * other constructor.
	 */
	public AppLastSynLockKeyTimeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLastSynLockKeyTimeEvent(String method, int serial, int result, String errorMessage, long synTime) {
		super(method, serial, result, errorMessage);
		this.synTime = synTime;
	}

	public long getSynTime() {
		return synTime;
	}

	@Override
	public String toString() {
		// Unlike the earlier events, a space separates the bracket from BaseEvent's text.
		return "AppLastSynLockKeyTimeEvent [" + "synTime=" + synTime + "] " + super.toString();
	}
}
