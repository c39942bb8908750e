/*
 * Plain bean for one row of the bellRing table. SQLiteUtil maps its fields to the columns by name,
 * so every field of simple type is a column of that table (a nested object is filled by the DAO
 * itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class BellRing implements Serializable {
	private int isSelect;
	private int ringCode;
	private int volume;
	private long deviceId;
	private int deviceType;
	private String ringName;
	private String ringUrl;

	public int getIsSelect() {
		return isSelect;
	}

	public int getRingCode() {
		return ringCode;
	}

	public int getVolume() {
		return volume;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

}
