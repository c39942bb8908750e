/*
 * The short form of a user (id, name, photo) that gateways and pushes carry. DoorLockGatewayDao
 * and UserPushDao store it in the userId, userName and userPhoto columns of their own rows.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class UserInfoBase implements Serializable {
	private int userId;
	private String userName;
	private String userPhoto;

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

}
