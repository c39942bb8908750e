/*
 * Reply event of appCloseDoorLock: the lock info the server sent with the result.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Holds one lock info that is fixed at construction, since no setter exists.
 */
public class AppCloseDoorLockEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;

	/**
	 * Leaves serverDoorLockInfo null, so getServerDoorLockInfo needs a null check on events built
	 * this way.
	 */
	public AppCloseDoorLockEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Stores the lock info as passed, null included, without checking it.
	 */
	public AppCloseDoorLockEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		// Prints the lock info, then the base event part.
		return "AppCloseDoorLockEvent [serverDoorLockInfo=" + serverDoorLockInfo + "]" + super.toString();
	}
}
