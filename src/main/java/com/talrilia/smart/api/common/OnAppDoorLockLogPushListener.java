/*
 * Told of a new lock log entry (unlock, alarm, ...) pushed by the server.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.ServerDoorLockLog;

public interface OnAppDoorLockLogPushListener {
	void onAppDoorLockLogPush(ServerDoorLockLog serverDoorLockLog);
}
