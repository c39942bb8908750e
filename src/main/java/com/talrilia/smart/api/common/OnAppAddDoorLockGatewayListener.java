/*
 * Told of the outcome of adding a lock through a gateway (isSuccess 1 with the lock, or the error text).
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public interface OnAppAddDoorLockGatewayListener {
	void onAppAddDoorLockGateway(ServerDoorLockInfo serverDoorLockInfo, int isSuccess, String errMes);
}
