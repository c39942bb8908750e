/*
 * Told when the server reports a cloud (cat-eye) lock deleted; onlyChange is true when the push came as an online change.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.CatEyeLockDelInfoBean;

public interface OnAppCloudLockDelPushListener {
	void onAppCloudLockDelPush(boolean onlyChange, CatEyeLockDelInfoBean catEyeLockDelInfoBean);
}
