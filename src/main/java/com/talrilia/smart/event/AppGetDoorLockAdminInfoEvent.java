/*
 * Reply event of appGetDoorLockAdminInfo: the admin of a lock found by MAC, and the AES key
 * and auth code to talk to it ("" when absent).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfo;

public class AppGetDoorLockAdminInfoEvent extends BaseEvent {
	private UserInfo userInfo;
	private String aesKey;
	private String authCode;

	public AppGetDoorLockAdminInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetDoorLockAdminInfoEvent(String method, int serial, int result, String errorMessage, UserInfo userInfo, String aesKey, String authCode) {
		super(method, serial, result, errorMessage);
		this.userInfo = userInfo;
		this.aesKey = aesKey;
		this.authCode = authCode;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getAesKey() {
		return aesKey;
	}

	public String getAuthCode() {
		return authCode;
	}

	@Override
	public String toString() {
		return "AppGetDoorLockAdminInfoEvent [userInfo=" + userInfo + ", aesKey=" + aesKey + ", authCode=" + authCode + "]" + super.toString();
	}
}
