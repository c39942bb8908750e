/*
 * Plain bean for one row of the doorLockBindedDevice table. SQLiteUtil maps its fields to the
 * columns by name, so every field of simple type is a column of that table (a nested object is
 * filled by the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockBindedDevice implements Serializable {
	private String desLockId;
	private String deviceKey;
	private int deviceType;

	public String getDesLockId() {
		return desLockId;
	}

	public void setDesLockId(String desLockId) {
		this.desLockId = desLockId;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

}
