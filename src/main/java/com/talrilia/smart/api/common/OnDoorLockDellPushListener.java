/*
 * Told when a lock of the user was deleted.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public interface OnDoorLockDellPushListener {
	void onDoorLockDellPush(ServerDoorLockInfo serverDoorLockInfo);
}
