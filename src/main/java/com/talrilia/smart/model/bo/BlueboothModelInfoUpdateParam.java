/*
 * The request body that reports a Bluetooth lock's model data to the server after a firmware
 * update (appBlueboothModelInfoUpdate), built with its Builder. deviceId, deviceType and
 * softwareVersion are always sent; hardwareVersion only when not empty, and the boxed fields
 * only when set.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

/**
 * Holds the values a Bluebooth lock reports about its model, fixed once built. A caller fills a
 * Builder field by field and then calls build(), which hands the Builder to the private
 * constructor to copy every field once. The built object has only getters, so for ordinary code
 * the Builder is the only way in. Boxed fields stay null until their Builder method is called.
 */
public class BlueboothModelInfoUpdateParam implements Serializable {
	private String deviceId;			//设备编号(desLockId)
	private int deviceType;
	private String hardwareVersion;
	private String softwareVersion;
	private Integer bleProtocolVer;
	private Integer appCmdSets;
	private Integer RFModuleType;
	private Integer lockConfig;
	private Integer maxVolume;
	private Integer maxUser;
	private Integer keyAddMenuType;
	private Integer fingerPrintfNum;

	/**
	 * Copies each of the twelve Builder fields. A field added to both classes but left out here
	 * stays null (or 0) in every built object, and nothing reports it.
	 */
	private BlueboothModelInfoUpdateParam(Builder builder) {
		this.deviceId = builder.deviceId;
		this.deviceType = builder.deviceType;
		this.hardwareVersion = builder.hardwareVersion;
		this.softwareVersion = builder.softwareVersion;
		this.bleProtocolVer = builder.bleProtocolVer;
		this.appCmdSets = builder.appCmdSets;
		this.RFModuleType = builder.RFModuleType;
		this.lockConfig = builder.lockConfig;
		this.maxVolume = builder.maxVolume;
		this.maxUser = builder.maxUser;
		this.keyAddMenuType = builder.keyAddMenuType;
		this.fingerPrintfNum = builder.fingerPrintfNum;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public Integer getBleProtocolVer() {
		return bleProtocolVer;
	}

	public Integer getAppCmdSets() {
		return appCmdSets;
	}

	public Integer getRFModuleType() {
		return RFModuleType;
	}

	public Integer getLockConfig() {
		return lockConfig;
	}

	public Integer getMaxVolume() {
		return maxVolume;
	}

	public Integer getMaxUser() {
		return maxUser;
	}

	public Integer getKeyAddMenuType() {
		return keyAddMenuType;
	}

	public Integer getFingerPrintfNum() {
		return fingerPrintfNum;
	}

	/**
	 * Each method stores its argument and returns this, so calls chain in any order. A later call
	 * for the same field overwrites the earlier value. Nothing is checked, so null and empty
	 * strings pass straight through.
	 */
	public static class Builder {
		private String deviceId;
		private int deviceType;
		private String hardwareVersion;
		private String softwareVersion;
		private Integer bleProtocolVer;
		private Integer appCmdSets;
		private Integer RFModuleType;
		private Integer lockConfig;
		private Integer maxVolume;
		private Integer maxUser;
		private Integer keyAddMenuType;
		private Integer fingerPrintfNum;

		public Builder deviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		/**
		 * deviceType is a primitive, so leaving out this call sends 0 rather than leaving the
		 * field out.
		 */
		public Builder deviceType(int deviceType) {
			this.deviceType = deviceType;
			return this;
		}

		public Builder hardwareVersion(String hardwareVersion) {
			this.hardwareVersion = hardwareVersion;
			return this;
		}

		public Builder softwareVersion(String softwareVersion) {
			this.softwareVersion = softwareVersion;
			return this;
		}

		public Builder bleProtocolVer(Integer bleProtocolVer) {
			this.bleProtocolVer = bleProtocolVer;
			return this;
		}

		public Builder appCmdSets(Integer appCmdSets) {
			this.appCmdSets = appCmdSets;
			return this;
		}

		public Builder RFModuleType(Integer RFModuleType) {
			this.RFModuleType = RFModuleType;
			return this;
		}

		public Builder lockConfig(Integer lockConfig) {
			this.lockConfig = lockConfig;
			return this;
		}

		public Builder maxVolume(Integer maxVolume) {
			this.maxVolume = maxVolume;
			return this;
		}

		public Builder maxUser(Integer maxUser) {
			this.maxUser = maxUser;
			return this;
		}

		public Builder keyAddMenuType(Integer keyAddMenuType) {
			this.keyAddMenuType = keyAddMenuType;
			return this;
		}

		public Builder fingerPrintfNum(Integer fingerPrintfNum) {
			this.fingerPrintfNum = fingerPrintfNum;
			return this;
		}

		/**
		 * Can be called more than once: each call makes a new object from the Builder's current
		 * values. Changing the Builder afterwards leaves objects already built untouched.
		 */
		public BlueboothModelInfoUpdateParam build() {
			return new BlueboothModelInfoUpdateParam(this);
		}
	}
}
