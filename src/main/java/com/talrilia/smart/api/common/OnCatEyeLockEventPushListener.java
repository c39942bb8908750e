/*
 * Told of a cat-eye lock event (doorbell, alarm, ...) pushed by the server, with its random code and log entry.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.CatEyeLockLogInfoBean;

public interface OnCatEyeLockEventPushListener {
	void onCatEyeLockEventPush(boolean fromUser, String randomCode, CatEyeLockLogInfoBean logInfoBean);
}
