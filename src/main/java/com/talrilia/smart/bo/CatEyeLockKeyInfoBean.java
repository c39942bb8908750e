/*
 * Plain bean for one row of the CatEyeLockKeyInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockKeyInfoBean implements Serializable {
	private String keyName;
	private int keyType;
	private int lockKeyId;
	private long createTime;
	private String deviceId;
	private String keyId;

	public String getKeyName() {
		return keyName;
	}

	public int getKeyType() {
		return keyType;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public long getCreateTime() {
		return createTime;
	}

}
