/*
 * Reply event of the socket log-in ("appLogin"): the session token (from the envelope), the id of
 * the app that held the session before, and the user's info.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfo;

public class AppLoginEvent extends BaseEvent {
	private String tokenId;
	private String oldAppId;
	private UserInfo userInfo;

	public AppLoginEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLoginEvent(String method, int serial, int result, String errorMessage, String tokenId, String oldAppId, UserInfo userInfo) {
		super(method, serial, result, errorMessage);
		this.tokenId = tokenId;
		this.oldAppId = oldAppId;
		this.userInfo = userInfo;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getOldAppId() {
		return oldAppId;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public String toString() {
		return "AppLoginEvent [" + "tokenId=" + tokenId + ", " + "oldAppId=" + oldAppId + ", " + "userInfo=" + userInfo + "] " + super.toString();
	}
}
