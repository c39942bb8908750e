/*
 * Plain bean for one row of the deviceAction table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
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
