/*
 * Told when a user asks the admin for access to a lock.
 */
package com.talrilia.smart.api.common;

public interface OnAppAddDoorLockUserRelaPushListener {
	void onAppAddDoorLockUserRelaPush(long lockId, String apply, int userId, Long pushId);
}
