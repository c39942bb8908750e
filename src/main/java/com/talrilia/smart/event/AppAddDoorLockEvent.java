/*
 * Reply event of appAddDoorLock: the success flag (0 when the reply has none) and the lock
 * info the server sent.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Has no setters, so both fields are fixed by whichever of the two constructors builds the event.
 */
public class AppAddDoorLockEvent extends BaseEvent {
	private int successFlag;
	private ServerDoorLockInfo serverDoorLockInfo;

	/**
	 * Leaves successFlag at 0 and serverDoorLockInfo null, so getServerDoorLockInfo needs a null
	 * check on events built this way.
	 */
	public AppAddDoorLockEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Stores the flag and the lock info exactly as passed, null included, without checking either.
	 */
	public AppAddDoorLockEvent(String method, int serial, int result, String errorMessage, int successFlag, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.successFlag = successFlag;
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public int getSuccessFlag() {
		return successFlag;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		// Lists both fields, then appends whatever the base event's toString returns.
		return "AppAddDoorLockEvent [successFlag=" + successFlag + ", serverDoorLockInfo=" + serverDoorLockInfo + "]" + super.toString();
	}
}
