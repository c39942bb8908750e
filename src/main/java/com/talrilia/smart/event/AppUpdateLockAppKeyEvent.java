/*
 * Reply event of "appUpdateLockAppKey": the id of the app key and the user it now belongs to.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfoBase;

/**
 * Pairs an int key id with a user base object beside the envelope. Both are set only by the
 * six-argument constructor and have no setters.
 */
public class AppUpdateLockAppKeyEvent extends BaseEvent {
	private int lockKeyId;
	private UserInfoBase userInfoBase;

	/**
	 * Envelope-only form: lockKeyId reads 0 and userInfoBase is null, so a 0 id from this form
	 * means no payload was given.
	 */
	public AppUpdateLockAppKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppUpdateLockAppKeyEvent(String method, int serial, int result, String errorMessage, int lockKeyId, UserInfoBase userInfoBase) {
		super(method, serial, result, errorMessage);
		this.lockKeyId = lockKeyId;
		this.userInfoBase = userInfoBase;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public UserInfoBase getUserInfoBase() {
		return userInfoBase;
	}

	@Override
	public String toString() {
		// Prints the id and the user object, then the base envelope text.
		return "AppUpdateLockAppKeyEvent [" + "lockKeyId=" + lockKeyId + ", " + "userInfoBase=" + userInfoBase + "] " + super.toString();
	}
}
