/*
 * Reply event of "appTmallMainLockInfo": the lock chosen as main lock for the Tmall speaker.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Carries one lock info object beside the envelope. It is set by the five-argument constructor and
 * only read afterwards.
 */
public class AppTmallMainLockInfoEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;

	/**
	 * Envelope-only form, so getServerDoorLockInfo returns null.
	 */
	public AppTmallMainLockInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppTmallMainLockInfoEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		// Prints the lock info through its own toString, then the base envelope.
		return "AppTmallMainLockInfoEvent [" + "serverDoorLockInfo=" + serverDoorLockInfo + "] " + super.toString();
	}
}
