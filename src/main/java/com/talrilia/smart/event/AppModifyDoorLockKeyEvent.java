/*
 * Reply event of "appModifyDoorLockKey": the key after the change.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockKey;

/**
 * Wraps one key object beside the envelope inherited from BaseEvent. The key is set only through
 * the five-argument constructor and has no setter, so it is fixed once the event is built.
 */
public class AppModifyDoorLockKeyEvent extends BaseEvent {
	private ServerDoorLockKey serverDoorLockKey;

	/**
	 * Leaves the key null, so readers of getServerDoorLockKey must allow for null.
	 */
	public AppModifyDoorLockKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppModifyDoorLockKeyEvent(String method, int serial, int result, String errorMessage, ServerDoorLockKey serverDoorLockKey) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockKey = serverDoorLockKey;
	}

	public ServerDoorLockKey getServerDoorLockKey() {
		return serverDoorLockKey;
	}

	@Override
	public String toString() {
		return "AppModifyDoorLockKeyEvent [" + "serverDoorLockKey=" + serverDoorLockKey + "] " + super.toString();
	}
}
