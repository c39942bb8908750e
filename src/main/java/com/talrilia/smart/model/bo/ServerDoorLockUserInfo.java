/*
 * A member of a lock as the server's member list returns it, with the member's device actions on
 * the lock.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserInfo;

import java.io.Serializable;
import java.util.List;

public class ServerDoorLockUserInfo implements Serializable {
	private List<DeviceAction> deviceActions;
	private DoorLockUserInfo doorLockUserInfo;

	public List<DeviceAction> getDeviceActions() {
		return deviceActions;
	}

	public void setDeviceActions(List<DeviceAction> deviceActions) {
		this.deviceActions = deviceActions;
	}

	public DoorLockUserInfo getDoorLockUserInfo() {
		return doorLockUserInfo;
	}

	public void setDoorLockUserInfo(DoorLockUserInfo doorLockUserInfo) {
		this.doorLockUserInfo = doorLockUserInfo;
	}

}
