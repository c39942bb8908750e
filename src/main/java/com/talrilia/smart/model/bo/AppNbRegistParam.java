/*
 * The request body registering an NB-IoT lock's module (appNBRegister): the lock with the module's
 * IMEI, the SIM's IMSI and the signal strength.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class AppNbRegistParam implements Serializable {
	private String imei;
	private String imsi;
	private long lockId;
	private int rssi;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

}
