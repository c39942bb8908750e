/*
 * Told when a camera was linked to or unlinked from a lock.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;

public interface OnCameraLockRelaPushListener {
	void onCameraLockRelaPush(DoorLockBindedDevice doorLockBindedDevice, int modify, int delType, CameraInfo cameraInfo);
}
