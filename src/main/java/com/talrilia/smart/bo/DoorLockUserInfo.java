/*
 * A member of a lock as the lock list shows it: role, contact data and the family remark. Mirrors
 * the doorLockUserInfo table through DoorLockUserInfoDao.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * userId is an int while lockId is a long. roleType and userSex are plain ints with no range
 * check, and each reads 0 until it is set.
 */
public class DoorLockUserInfo implements Serializable {
	/**
	 * Every String field is null until set, and setters store null or empty text unchanged. Code
	 * that displays these values must handle null itself.
	 */
	private String email;
	private String familyRem;
	private long lockId;
	/**
	 * phoneNo and email are held as free text, with no format check in the setters.
	 */
	private String phoneNo;
	private int roleType;
	private String tmallLabelName;
	private int userId;
	private String userName;
	private String userPhoto;
	private int userSex;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFamilyRem() {
		return familyRem;
	}

	public void setFamilyRem(String familyRem) {
		this.familyRem = familyRem;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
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

	public String getTmallLabelName() {
		return tmallLabelName;
	}

	public void setTmallLabelName(String tmallLabelName) {
		this.tmallLabelName = tmallLabelName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

}
