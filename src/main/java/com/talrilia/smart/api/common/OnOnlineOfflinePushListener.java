/*
 * Told when a gateway or lock goes online or offline (online 1 online, 2 offline), with the stored lock.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.DoorLockInfo;

public interface OnOnlineOfflinePushListener {
	void onOnlineOfflinePush(Long gatewayId, Long lockId, int online, String createTime, int rssi, DoorLockInfo doorLockInfo);
}
