/*
 * Plain bean for one row of the doorLockInfoNoOpenKey table; its DAO maps each field to the column
 * of the same name. Values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockInfoNoOpenKey implements Serializable {
	private int allowOpen;
	private int keyType;
	private long lockId;

	public int getAllowOpen() {
		return allowOpen;
	}

	public void setAllowOpen(int allowOpen) {
		this.allowOpen = allowOpen;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

}
