/*
 * Plain bean for one row of the cameraUserRelation table; its DAO maps each field to the column of
 * the same name. Values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class CameraUserRelation implements Serializable {
	private String cameraKey;
	/**
	 * createTime and updateTime are kept as the text they were given; nothing here parses or
	 * orders them, so any date comparison is left to the caller.
	 */
	private String createTime;
	private String email;
	private String familyRem;
	/**
	 * isOwner and userSex are plain ints rather than booleans or enums, so any value is stored; on
	 * a new instance they read 0, as does userId, until a setter runs.
	 */
	private int isOwner;
	private int lockBindDeviceType;
	private String phoneNo;
	private String updateTime;
	private int userId;
	/**
	 * String fields start as null on a new instance, so getUserName and the other string getters
	 * return null until set.
	 */
	private String userName;
	private String userPhoto;
	private int userSex;

	public String getCameraKey() {
		return cameraKey;
	}

	public void setCameraKey(String cameraKey) {
		this.cameraKey = cameraKey;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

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

	public int getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(int isOwner) {
		this.isOwner = isOwner;
	}

	public int getLockBindDeviceType() {
		return lockBindDeviceType;
	}

	public void setLockBindDeviceType(int lockBindDeviceType) {
		this.lockBindDeviceType = lockBindDeviceType;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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
