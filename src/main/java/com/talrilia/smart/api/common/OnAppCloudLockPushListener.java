/*
 * Told when the server pushes a changed cloud (cat-eye) lock.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.CloudDeviceInfoBean;

public interface OnAppCloudLockPushListener {
	void onAppCloudLockPush(boolean onlyChange, CloudDeviceInfoBean cloudDeviceInfoBean);
}
