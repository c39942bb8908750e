/*
 * Plain bean for one row of the CatEyeLockLogInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself), and the DAO reads rows back into its public fields; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockLogInfoBean implements Serializable {
	public long createTime;
	public String deviceId;
	public String deviceName;
	public String imageUrl;
	public String keyName;
	public int keyType;
	public int lockKeyId;
	public String logId;
	public int logInfoType;
	public int logType;
	public int deviceFunction;
	public int mediaState;
	public String deviceMac;
	public String smallImageUrl;
	public int videoState;

	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getKeyName() {
		return keyName;
	}

	public int getKeyType() {
		return keyType;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public String getLogId() {
		return logId;
	}

	public int getLogInfoType() {
		return logInfoType;
	}

	public int getLogType() {
		return logType;
	}

}
