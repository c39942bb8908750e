/*
 * Plain bean for one row of the tempAuthCreatorInfo table. SQLiteUtil maps its fields to the
 * columns by name, so every field of simple type is a column of that table (a nested object is
 * filled by the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class TempAuthCreatorInfo implements Serializable {
	private String phoneNo;
	private String userName;
	public String userPhoto;
	private String desTempId;
	private int userType;
	private String email;
	private int userSex;
	private String createTime;
	private String updateTime;
	private int userId;

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getDesTempId() {
		return desTempId;
	}

	public void setDesTempId(String desTempId) {
		this.desTempId = desTempId;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
