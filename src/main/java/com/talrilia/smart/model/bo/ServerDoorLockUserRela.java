/*
 * A user's tie to a lock as the server returns it, with the device actions (push and linkage
 * settings) of that user on the lock.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserRela;

import java.io.Serializable;
import java.util.List;

public class ServerDoorLockUserRela implements Serializable {
	private List<DeviceAction> deviceActions;
	private DoorLockUserRela doorLockUserRela;

	public List<DeviceAction> getDeviceActions() {
		return deviceActions;
	}

	public void setDeviceActions(List<DeviceAction> deviceActions) {
		this.deviceActions = deviceActions;
	}

	public DoorLockUserRela getDoorLockUserRela() {
		return doorLockUserRela;
	}

	public void setDoorLockUserRela(DoorLockUserRela doorLockUserRela) {
		this.doorLockUserRela = doorLockUserRela;
	}

}
