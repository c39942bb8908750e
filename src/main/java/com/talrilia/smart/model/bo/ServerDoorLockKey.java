/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
