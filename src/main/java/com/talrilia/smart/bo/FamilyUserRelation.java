/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class FamilyUserRelation implements Serializable {
	private String createTime;
	private String email;
	private String familyRem;
	private String phoneNo;
	private int relaNum;
	private String updateTime;
	private int userId;
	private String userName;
	private String userPhoto;
	private int userSex;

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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getRelaNum() {
		return relaNum;
	}

	public void setRelaNum(int relaNum) {
		this.relaNum = relaNum;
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
