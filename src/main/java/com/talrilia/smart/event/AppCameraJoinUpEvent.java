/*
 * Reply event of appCameraJoinUp: the key, name and open id the server gave the camera.
 */
package com.talrilia.smart.event;

/**
 * All three values are Strings set once by the full constructor; nothing here parses or checks
 * them.
 */
public class AppCameraJoinUpEvent extends BaseEvent {
	private String cameraKey;
	private String cameraName;
	private String cameraOpenId;

	/**
	 * Leaves cameraKey, cameraName and cameraOpenId all null, so a listener must null-check each
	 * one on events built this way.
	 */
	public AppCameraJoinUpEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCameraJoinUpEvent(String method, int serial, int result, String errorMessage, String cameraKey, String cameraName, String cameraOpenId) {
		super(method, serial, result, errorMessage);
		this.cameraKey = cameraKey;
		this.cameraName = cameraName;
		this.cameraOpenId = cameraOpenId;
	}

	public String getCameraKey() {
		return cameraKey;
	}

	public String getCameraName() {
		return cameraName;
	}

	public String getCameraOpenId() {
		return cameraOpenId;
	}

	@Override
	public String toString() {
		// Prints the three camera strings, the key included, before the base event text.
		return "AppCameraJoinUpEvent [cameraKey=" + cameraKey + ", cameraName=" + cameraName + ", cameraOpenId=" + cameraOpenId + "]" + super.toString();
	}
}
