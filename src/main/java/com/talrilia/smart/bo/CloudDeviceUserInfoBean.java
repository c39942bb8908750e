/*
 * Plain bean for one row of the CloudDeviceUserInfo table. SQLiteUtil maps its fields to the
 * columns by name, so every field of simple type is a column of that table (a nested object is
 * filled by the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CloudDeviceUserInfoBean implements Serializable {
	private String deviceId;
	public String primaryId;
	public String remark;
	public String email;
	public String phoneNo;
	public int roleType;
	public String userName;
	public String userPhoto;
	private long createTime;
	private int countryCode;

	public String getDeviceId() {
		return deviceId;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public String getRemark() {
		return remark;
	}

	public long getCreateTime() {
		return createTime;
	}

}
