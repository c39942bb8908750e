/*
 * Reply event of appCameraOwner: the owner of the camera (null when the reply has none).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfoBase;

public class AppCameraOwnerEvent extends BaseEvent {
	private UserInfoBase userInfoBase;

	public AppCameraOwnerEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCameraOwnerEvent(String method, int serial, int result, String errorMessage, UserInfoBase userInfoBase) {
		super(method, serial, result, errorMessage);
		this.userInfoBase = userInfoBase;
	}

	public UserInfoBase getUserInfoBase() {
		return userInfoBase;
	}

	@Override
	public String toString() {
		return "AppCameraOwnerEvent [userInfoBase=" + userInfoBase + "]" + super.toString();
	}
}
