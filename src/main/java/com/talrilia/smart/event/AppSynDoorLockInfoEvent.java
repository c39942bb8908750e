/*
 * Reply event of "appSynDoorLockInfo": the lock info as the server holds it.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Carries one lock info object beside the envelope. It is set only by the five-argument
 * constructor and read back unchanged by getServerDoorLockInfo.
 */
public class AppSynDoorLockInfoEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;

	/**
	 * Envelope-only form, so serverDoorLockInfo stays null.
	 */
	public AppSynDoorLockInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppSynDoorLockInfoEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		// Nests the lock info's own toString ahead of the base envelope text.
		return "AppSynDoorLockInfoEvent [" + "serverDoorLockInfo=" + serverDoorLockInfo + "] " + super.toString();
	}
}
