/*
 * Plain bean for one row of the CatEyeLockKeyInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself), and the DAO reads rows back into its public fields; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockKeyInfoBean implements Serializable {
	public String keyName;
	public int keyType;
	public int lockKeyId;
	public long createTime;
	public String deviceId;
	public String keyId;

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
