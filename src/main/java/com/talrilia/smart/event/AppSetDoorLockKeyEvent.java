/*
 * Reply event of "appSetDoorLockKey": the ids of the keys that were set.
 */
package com.talrilia.smart.event;

import java.util.ArrayList;

/**
 * Holds a list of Long key ids beside the envelope. The field is typed as the concrete ArrayList,
 * so callers must pass and receive an ArrayList.
 */
public class AppSetDoorLockKeyEvent extends BaseEvent {
	private ArrayList<Long> lockKeyId;

	/**
	 * Leaves lockKeyId null, so getLockKeyId returns null, not an empty list.
	 */
	public AppSetDoorLockKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppSetDoorLockKeyEvent(String method, int serial, int result, String errorMessage, ArrayList<Long> lockKeyId) {
		super(method, serial, result, errorMessage);
		this.lockKeyId = lockKeyId;
	}

	public ArrayList<Long> getLockKeyId() {
		return lockKeyId;
	}

	@Override
	public String toString() {
		return "AppSetDoorLockKeyEvent [" + "lockKeyId=" + lockKeyId + "] " + super.toString();
	}
}
