/*
 * One device action (push or linkage switch) of a user on a device, one row of the deviceAction
 * table, read and written through SQLiteUtil.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DeviceAction implements Serializable {
	private int actionId;
	private int actionType;
	private long deviceId;
	private int userId;
	private int modifyType;

	public int getActionId() {
		return actionId;
	}

	public int getActionType() {
		return actionType;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
