/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
