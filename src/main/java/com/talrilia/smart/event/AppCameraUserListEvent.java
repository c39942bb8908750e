/*
 * Reply event of appCameraUserList: the users a camera is shared with (null when absent).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CameraUserRelation;

import java.util.List;

/**
 * Keeps the list reference it was given without copying it, and has no setter, so later changes
 * made to that list show through the getter.
 */
public class AppCameraUserListEvent extends BaseEvent {
	private List<CameraUserRelation> cameraUserRelations;

	/**
	 * Leaves cameraUserRelations null rather than empty, so callers must null-check before
	 * iterating.
	 */
	public AppCameraUserListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCameraUserListEvent(String method, int serial, int result, String errorMessage, List<CameraUserRelation> cameraUserRelations) {
		super(method, serial, result, errorMessage);
		this.cameraUserRelations = cameraUserRelations;
	}

	public List<CameraUserRelation> getCameraUserRelations() {
		return cameraUserRelations;
	}

	@Override
	public String toString() {
		// Relies on the list's own toString for its entries.
		return "AppCameraUserListEvent [cameraUserRelations=" + cameraUserRelations + "]" + super.toString();
	}
}
