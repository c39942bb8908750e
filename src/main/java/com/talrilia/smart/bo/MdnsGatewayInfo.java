/*
 * A gateway found on the local network (mDNS) or over Bluetooth while adding it: its mac, type and
 * the address and time of its last configuration.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class MdnsGatewayInfo implements Serializable {
	private String configIp;
	private long configTime;
	private int deviceType;
	private int discoverMode;
	private String mac;

	public String getConfigIp() {
		return configIp;
	}

	public long getConfigTime() {
		return configTime;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getDiscoverMode() {
		return discoverMode;
	}

	public void setDiscoverMode(int discoverMode) {
		this.discoverMode = discoverMode;
	}

	public String getMac() {
		return mac;
	}

}
