/*
 * What a profile change (appModifyUserInfo) carries; CmdManage sends only the fields that are set.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

/**
 * phoneCode and phoneNo have getters only, so within this class they can be filled only
 * reflectively. The other three fields can also be set directly.
 */
public class ModifyUserInfo implements Serializable {
	private String phoneCode;
	private String phoneNo;
	private String userName;
	private String userPhoto;
	private Integer userSex;

	public String getPhoneCode() {
		return phoneCode;
	}

	public String getPhoneNo() {
		return phoneNo;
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

	public Integer getUserSex() {
		return userSex;
	}

	/**
	 * userSex is boxed, so passing null leaves the sex out of the change.
	 */
	public void setUserSex(Integer userSex) {
		this.userSex = userSex;
	}

}
