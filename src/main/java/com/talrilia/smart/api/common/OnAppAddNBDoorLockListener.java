/*
 * Told of the outcome of registering an NB lock (isSuccess 1 with the lock, or the error text).
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public interface OnAppAddNBDoorLockListener {
	void onAppAddNBDoorLock(ServerDoorLockInfo serverDoorLockInfo, int isSuccess, String errMes);
}
