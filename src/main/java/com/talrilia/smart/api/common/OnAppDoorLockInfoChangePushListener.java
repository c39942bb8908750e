/*
 * Told when the server pushes changed lock information.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public interface OnAppDoorLockInfoChangePushListener {
	void onAppDoorLockInfoChangePush(ServerDoorLockInfo serverDoorLockInfo);
}
