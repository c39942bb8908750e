/*
 * Plain bean for one row of the CatEyeLockKeyInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockKeyInfoBean implements Serializable {
	private long createTime;
	private String deviceId;
	private String keyId;
	private int lockKeyId;
	private String keyName;
	private int keyType;

	public long getCreateTime() {
		return createTime;
	}

}
