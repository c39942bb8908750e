/*
 * Reply event of "appLockMemberList": the users of a lock with their device actions.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockUserInfo;

import java.util.List;

/**
 * Carries the users as ServerDoorLockUserInfo entries beside the envelope.
 */
public class AppLockMemberListEvent extends BaseEvent {
	private List<ServerDoorLockUserInfo> serverDoorLockUserInfos;

	/**
	 * Leaves serverDoorLockUserInfos null, which differs from an empty list passed to the other
	 * constructor.
	 */
	public AppLockMemberListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockMemberListEvent(String method, int serial, int result, String errorMessage, List<ServerDoorLockUserInfo> serverDoorLockUserInfos) {
		super(method, serial, result, errorMessage);
		// Kept by reference, so edits the caller makes to its list later are seen here.
		this.serverDoorLockUserInfos = serverDoorLockUserInfos;
	}

	/**
	 * Returns that same reference; edits through it reach every holder of the event.
	 */
	public List<ServerDoorLockUserInfo> getServerDoorLockUserInfos() {
		return serverDoorLockUserInfos;
	}

	@Override
	public String toString() {
		return "AppLockMemberListEvent [" + "serverDoorLockUserInfos=" + serverDoorLockUserInfos + "] " + super.toString();
	}
}
