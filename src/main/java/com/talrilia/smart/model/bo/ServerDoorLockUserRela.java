/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
