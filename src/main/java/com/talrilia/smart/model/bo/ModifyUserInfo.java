/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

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

	public void setUserSex(Integer userSex) {
		this.userSex = userSex;
	}

}
