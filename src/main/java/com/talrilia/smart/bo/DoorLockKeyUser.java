/*
 * Links a key (keyId) to the related user who holds it; DoorLockKeyUserDao stores the user fields
 * beside the keyId in doorLockKeyUser.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockKeyUser implements Serializable {
	private long keyId;
	private UserRelation userRelation;

	public long getKeyId() {
		return keyId;
	}

	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}

	public UserRelation getUserRelation() {
		return userRelation;
	}

	public void setUserRelation(UserRelation userRelation) {
		this.userRelation = userRelation;
	}

}
