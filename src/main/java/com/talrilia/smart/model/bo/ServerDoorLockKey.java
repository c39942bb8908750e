/*
 * A key as the server returns it: the key row and the user holding it, stored by DatabaseUtil in
 * doorLockKey and doorLockKeyUser.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyUser;

import java.io.Serializable;

public class ServerDoorLockKey implements Serializable {
	private DoorLockKey doorLockKey;
	private DoorLockKeyUser doorLockKeyUser;

	public DoorLockKey getDoorLockKey() {
		return doorLockKey;
	}

	public void setDoorLockKey(DoorLockKey doorLockKey) {
		this.doorLockKey = doorLockKey;
	}

	public DoorLockKeyUser getDoorLockKeyUser() {
		return doorLockKeyUser;
	}

	public void setDoorLockKeyUser(DoorLockKeyUser doorLockKeyUser) {
		this.doorLockKeyUser = doorLockKeyUser;
	}

}
