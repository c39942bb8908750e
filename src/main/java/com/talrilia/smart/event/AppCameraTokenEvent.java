/*
 * Reply event of appCameraToken: the camera cloud access token and its expiry, kept as the
 * string the server sent.
 */
package com.talrilia.smart.event;

public class AppCameraTokenEvent extends BaseEvent {
	private String accessToken;
	private String extTime;

	public AppCameraTokenEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCameraTokenEvent(String method, int serial, int result, String errorMessage, String accessToken, String extTime) {
		super(method, serial, result, errorMessage);
		this.accessToken = accessToken;
		this.extTime = extTime;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getExtTime() {
		return extTime;
	}

	@Override
	public String toString() {
		return "AppCameraTokenEvent [accessToken=" + accessToken + ", extTime=" + extTime + "]" + super.toString();
	}
}
