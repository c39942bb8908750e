/*
 * A push that a cat-eye lock was removed: the device and its type.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockDelInfoBean implements Serializable {
	public String deviceId;
	public int deviceType;

	public String getDeviceId() {
		return deviceId;
	}

	public int getDeviceType() {
		return deviceType;
	}

}
