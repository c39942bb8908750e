/*
 * Reply event of "appRelationUserInfo": one family member and the locks shared with them.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.model.bo.ServerDoorLockUserRela;

import java.util.List;

/**
 * Bundles one relation object with a list of lock–user relation entries. Both are set together by
 * the six-argument constructor and read through two getters, with no setters.
 */
public class AppRelationUserInfoEvent extends BaseEvent {
	private UserRelation userRelation;
	/**
	 * Stored by reference, so edits the caller makes to the passed list show through
	 * getServerDoorLockUserRelas.
	 */
	private List<ServerDoorLockUserRela> serverDoorLockUserRelas;

	/**
	 * Envelope-only form: both userRelation and the list stay null.
	 */
	public AppRelationUserInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppRelationUserInfoEvent(String method, int serial, int result, String errorMessage, UserRelation userRelation, List<ServerDoorLockUserRela> serverDoorLockUserRelas) {
		super(method, serial, result, errorMessage);
		this.userRelation = userRelation;
		this.serverDoorLockUserRelas = serverDoorLockUserRelas;
	}

	public UserRelation getUserRelation() {
		return userRelation;
	}

	public List<ServerDoorLockUserRela> getServerDoorLockUserRelas() {
		return serverDoorLockUserRelas;
	}

	@Override
	public String toString() {
		// Prints the relation first, then the lock list, then the base envelope.
		return "AppRelationUserInfoEvent [" + "userRelation=" + userRelation + ", " + "serverDoorLockUserRelas=" + serverDoorLockUserRelas + "] " + super.toString();
	}
}
