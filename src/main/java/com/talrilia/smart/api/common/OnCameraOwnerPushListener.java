/*
 * Told when a camera is handed to the user.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.UserRelation;

public interface OnCameraOwnerPushListener {
	void onCameraOwnerPush(CameraInfo cameraInfo, UserRelation userRelation);
}
