/*
 * Plain bean for one row of the mixTempKeyAuth table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class TempKeyAuth implements Serializable {
	private int effectiveType;
	private int keyAddMode;
	private String keyId;
	private String keyName;
	private int keyType;
	private long lockId;
	private String password;
	private int state;
	private long updateTime;
	private long validEndTime;
	private long validStartTime;
	private int temporaryMode;
	private int isExpire;

	public int getEffectiveType() {
		return effectiveType;
	}

	public int getKeyAddMode() {
		return keyAddMode;
	}

	public String getKeyId() {
		return keyId;
	}

	public String getKeyName() {
		return keyName;
	}

	public int getKeyType() {
		return keyType;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getState() {
		return state;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getValidEndTime() {
		return validEndTime;
	}

	public long getValidStartTime() {
		return validStartTime;
	}

}
