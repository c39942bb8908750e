/*
 * Reply event of appAuditDoorLockUserRela: the user the audit admitted and the device
 * actions granted to that user (null when the reply has none).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserInfo;

import java.util.List;

public class AppAuditDoorLockUserRelaEvent extends BaseEvent {
	private DoorLockUserInfo doorLockUserInfo;
	private List<DeviceAction> deviceActions;

	public AppAuditDoorLockUserRelaEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppAuditDoorLockUserRelaEvent(String method, int serial, int result, String errorMessage, DoorLockUserInfo doorLockUserInfo, List<DeviceAction> deviceActions) {
		super(method, serial, result, errorMessage);
		this.doorLockUserInfo = doorLockUserInfo;
		this.deviceActions = deviceActions;
	}

	public DoorLockUserInfo getDoorLockUserInfo() {
		return doorLockUserInfo;
	}

	public List<DeviceAction> getDeviceActions() {
		return deviceActions;
	}

	@Override
	public String toString() {
		return "AppAuditDoorLockUserRelaEvent [doorLockUserInfo=" + doorLockUserInfo + ", deviceActions=" + deviceActions + "]" + super.toString();
	}
}
