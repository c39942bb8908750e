/*
 * Reply event of appDoorLockInfo: the lock info read from the reply.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Carries one ServerDoorLockInfo beside the method, serial, result and reason that BaseEvent
 * keeps; both constructors pass those four through unchanged.
 */
public class AppDoorLockInfoEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;

	/**
	 * Leaves serverDoorLockInfo null, so the getter returns null unless the five-argument
	 * constructor was used.
	 */
	public AppDoorLockInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppDoorLockInfoEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	@Override
	public String toString() {
		// A null info prints as "null", and BaseEvent's text follows the closing bracket with no
		// space.
		return "AppDoorLockInfoEvent [serverDoorLockInfo=" + serverDoorLockInfo + "]" + super.toString();
	}
}
