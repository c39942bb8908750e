/*
 * Reply event of "appUserPush": one page of the user's messages; startNum is the index of the
 * page, set by AppUserPush.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserPush;

import java.util.List;

public class AppUserPushEvent extends BaseEvent {
	private List<UserPush> userPushs;
	private int startNum;

	public AppUserPushEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppUserPushEvent(String method, int serial, int result, String errorMessage, List<UserPush> userPushs) {
		super(method, serial, result, errorMessage);
		this.userPushs = userPushs;
	}

	public List<UserPush> getUserPushs() {
		return userPushs;
	}

	public int getStartNum() {
		return startNum;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}

	@Override
	public String toString() {
		return "AppUserPushEvent [" + "userPushs=" + userPushs + ", " + "startNum=" + startNum + "] " + super.toString();
	}
}
