/*
 * The request body for an offline temporary password of a combination lock (appAddOffLineKey):
 * lock and validity in seconds, with an optional name.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class AppCombineLockAddTempKeyParam implements Serializable {
	private String keyName;
	private int lockId;
	private long validEndTime;
	private long validStartTime;

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public int getLockId() {
		return lockId;
	}

	public void setLockId(int lockId) {
		this.lockId = lockId;
	}

	public long getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(long validEndTime) {
		this.validEndTime = validEndTime;
	}

	public long getValidStartTime() {
		return validStartTime;
	}

	public void setValidStartTime(long validStartTime) {
		this.validStartTime = validStartTime;
	}

}
