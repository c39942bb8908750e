/*
 * Plain bean for one row of the key table. SQLiteUtil maps its fields to the columns by name, so
 * every field of simple type is a column of that table (a nested object is filled by the DAO
 * itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class Keys implements Serializable {
	private int isAlarmKey;
	public String keyContent;
	private long keyId;
	private String keyName;
	private int keyType;
	private int keyUserType;
	private int lockKeyId;
	public int keyState;
	private long lockId;
	private int keyGroupId;

	public int getIsAlarmKey() {
		return isAlarmKey;
	}

	public String getKeyContent() {
		return keyContent;
	}

	public long getKeyId() {
		return keyId;
	}

	public String getKeyName() {
		return keyName;
	}

	public int getKeyType() {
		return keyType;
	}

	public int getKeyUserType() {
		return keyUserType;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public int getKeyState() {
		return keyState;
	}

	public long getLockId() {
		return lockId;
	}

}
