/*
 * The key part of a key-related lock log (logId, key type, slot, user type, change type), one row
 * of doorLockKeyLog.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockKeyLog implements Serializable {
	private int modifyType;
	private long logId;

	public int getModifyType() {
		return modifyType;
	}

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}

}
