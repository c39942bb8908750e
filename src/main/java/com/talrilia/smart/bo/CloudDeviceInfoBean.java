/*
 * Plain bean for one row of the CloudDeviceInfo table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself); the DAO reads a row back into the public fields only, so each field is public.
 * Values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CloudDeviceInfoBean implements Serializable {
	public String deviceId;
	public String deviceMac;
	public String deviceName;
	public String hardwareVersion;
	public int roleType;
	public int rssi;
	public String softwareVersion;
	public String wlanName;
	public long createTime;
	public long deviceFunction;
	public int deviceState;
	public int deviceType;

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public int getRoleType() {
		return roleType;
	}

	public int getRssi() {
		return rssi;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public String getWlanName() {
		return wlanName;
	}

}
