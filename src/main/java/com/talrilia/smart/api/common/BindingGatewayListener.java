/*
 * Told of the progress and the outcome of binding a gateway to the account: the seconds left while
 * waiting for the gateway to come online, then result 0 with the gateway or an error code.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.DoorLockGateway;

public interface BindingGatewayListener {
	void onBindResult(int result, DoorLockGateway doorLockGateway, String message);

	default void onTimeCountdown(int time) {
	}
}
