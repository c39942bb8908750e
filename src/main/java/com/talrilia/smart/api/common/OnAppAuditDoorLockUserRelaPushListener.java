/*
 * Told when the lock admin answered a request to use a lock.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.model.bo.AuditDoorLockUserRelaPush;

public interface OnAppAuditDoorLockUserRelaPushListener {
	void onAppAuditDoorLockUserRelaPush(AuditDoorLockUserRelaPush auditDoorLockUserRelaPush);
}
