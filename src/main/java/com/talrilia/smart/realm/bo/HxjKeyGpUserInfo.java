/*
 * Plain bean for one row of the keyGroupUserInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.realm.bo;

import java.io.Serializable;

public class HxjKeyGpUserInfo implements Serializable {
	private String email;
	private String phoneNo;
	private int roleType;
	private int userId;
	private String userName;
	private String userPhoto;
	private int keyGroupId;
	private int lockId;
	private int userSex;
	private String createTime;
	private String updateTime;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public void setKeyGroupId(int keyGroupId) {
		this.keyGroupId = keyGroupId;
	}

	public int getLockId() {
		return lockId;
	}

	public void setLockId(int lockId) {
		this.lockId = lockId;
	}

}
