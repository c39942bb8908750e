/*
 * Reply event of appDoorLockLog: one page of the lock log.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockLog;

import java.util.List;

/**
 * Wraps one list of ServerDoorLockLog entries with the envelope held by BaseEvent.
 */
public class AppDoorLockLogEvent extends BaseEvent {
	private List<ServerDoorLockLog> serverDoorLockLogList;

	/**
	 * Used when there is no list to pass; serverDoorLockLogList then stays null.
	 */
	public AppDoorLockLogEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppDoorLockLogEvent(String method, int serial, int result, String errorMessage, List<ServerDoorLockLog> serverDoorLockLogList) {
		super(method, serial, result, errorMessage);
		// The list is kept by reference, so later changes to it show through the getter.
		this.serverDoorLockLogList = serverDoorLockLogList;
	}

	public List<ServerDoorLockLog> getServerDoorLockLogList() {
		return serverDoorLockLogList;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, then BaseEvent's text directly after the
		// bracket.
		return "AppDoorLockLogEvent [serverDoorLockLogList=" + serverDoorLockLogList + "]" + super.toString();
	}
}
