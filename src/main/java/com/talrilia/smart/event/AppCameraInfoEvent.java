/*
 * Reply event of appCameraInfo: the camera read from the reply (null when absent).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CameraInfo;

/**
 * Wraps at most one camera, with no setter, so the camera is fixed by the constructor used.
 */
public class AppCameraInfoEvent extends BaseEvent {
	private CameraInfo cameraInfo;

	/**
	 * Leaves cameraInfo null, so getCameraInfo must be null-checked on events built this way.
	 */
	public AppCameraInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCameraInfoEvent(String method, int serial, int result, String errorMessage, CameraInfo cameraInfo) {
		super(method, serial, result, errorMessage);
		this.cameraInfo = cameraInfo;
	}

	public CameraInfo getCameraInfo() {
		return cameraInfo;
	}

	@Override
	public String toString() {
		// Appends the base event text after the camera's own toString.
		return "AppCameraInfoEvent [cameraInfo=" + cameraInfo + "]" + super.toString();
	}
}
