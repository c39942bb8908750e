/*
 * Told when a gateway of the user changed (renamed, handed over, unbound).
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.DoorLockGateway;

public interface OnAppGatewayChangePushListener {
	void onAppGatewayChangePush(DoorLockGateway doorLockGateway);
}
