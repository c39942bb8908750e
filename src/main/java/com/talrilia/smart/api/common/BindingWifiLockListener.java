/*
 * Told of the progress and the outcome of binding a Wi-Fi lock to the account: the seconds left
 * while waiting for the lock to come online, then result 0 with the lock or an error code.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public interface BindingWifiLockListener {
	void onBindResult(int result, ServerDoorLockInfo serverDoorLockInfo, String message);

	default void onTimeCountdown(int time) {
	}
}
