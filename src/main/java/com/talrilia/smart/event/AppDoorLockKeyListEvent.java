/*
 * Reply event of appDoorLockKeyList: the keys of one lock (null when the reply has none).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockKey;

import java.util.List;

/**
 * Holds the lock's keys as one list beside the envelope that BaseEvent keeps.
 */
public class AppDoorLockKeyListEvent extends BaseEvent {
	private List<ServerDoorLockKey> serverDoorLockKeys;

	/**
	 * Leaves the list null, so a caller must check the getter's result for null before iterating
	 * it.
	 */
	public AppDoorLockKeyListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppDoorLockKeyListEvent(String method, int serial, int result, String errorMessage, List<ServerDoorLockKey> serverDoorLockKeys) {
		super(method, serial, result, errorMessage);
		// Stores the caller's list reference as given, with no copy and no null check.
		this.serverDoorLockKeys = serverDoorLockKeys;
	}

	/**
	 * Returns that same reference, so changes made through it are seen by every holder of this
	 * event.
	 */
	public List<ServerDoorLockKey> getServerDoorLockKeys() {
		return serverDoorLockKeys;
	}

	@Override
	public String toString() {
		return "AppDoorLockKeyListEvent [serverDoorLockKeys=" + serverDoorLockKeys + "]" + super.toString();
	}
}
