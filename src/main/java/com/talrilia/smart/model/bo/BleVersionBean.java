/*
 * The reply to the latest Bluetooth firmware check of a lock.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class BleVersionBean implements Serializable {
	private DoorLockVersion doorLockVersion;

	public DoorLockVersion getDoorLockVersion() {
		return doorLockVersion;
	}

	public void setDoorLockVersion(DoorLockVersion doorLockVersion) {
		this.doorLockVersion = doorLockVersion;
	}

}
