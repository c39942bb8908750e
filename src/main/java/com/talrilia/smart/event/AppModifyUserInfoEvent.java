/*
 * Reply event of "appModifyUserInfo": the user's info after the change (null when not sent).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfo;

/**
 * Pairs the envelope with a user info object fixed at construction. There is no setter, so the
 * value does not change after the event is built.
 */
public class AppModifyUserInfoEvent extends BaseEvent {
	private UserInfo userInfo;

	/**
	 * Leaves userInfo null, so listeners must check for null before reading its fields.
	 */
	public AppModifyUserInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppModifyUserInfoEvent(String method, int serial, int result, String errorMessage, UserInfo userInfo) {
		super(method, serial, result, errorMessage);
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public String toString() {
		return "AppModifyUserInfoEvent [" + "userInfo=" + userInfo + "] " + super.toString();
	}
}
