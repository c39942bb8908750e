/*
 * Told when the actions (permissions) of a device changed.
 */
package com.talrilia.smart.api.common;

import java.util.List;

public interface OnAppDeviceActionPushListener {
	void onAppDeviceActionPush(long deviceId, int deviceType, List deviceActions);
}
