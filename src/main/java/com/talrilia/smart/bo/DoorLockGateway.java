/*
 * A gateway with its versions, state and owner. DoorLockGatewayDao flattens userInfoBase into the
 * userId, userName and userPhoto columns of doorLockGateway.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the derived one.
 * For Java serialization of a gateway to succeed while userInfoBase is non-null, UserInfoBase must
 * itself be serializable.
 */
public class DoorLockGateway implements Serializable {
	/**
	 * Held as a double, so a version given as 1.10 is the same value as 1.1, and two versions
	 * compare as floating-point numbers.
	 */
	private double contentVersion;
	private long gatewayFunction;
	/**
	 * A long, so ids beyond the int range fit; a new instance reads 0 until set.
	 */
	private long gatewayId;
	private String gatewayIp;
	private String gatewayMac;
	private String gatewayName;
	private int gatewayState;
	private int gatewayType;
	private String hardwareVersion;
	private String publicKey;
	private int ringColl;
	private String softwareVersion;
	private String updateTime;
	/**
	 * Null on a new gateway until setUserInfoBase runs, so code reading the owner's id, name or
	 * photo must check for null first.
	 */
	private UserInfoBase userInfoBase;

	public double getContentVersion() {
		return contentVersion;
	}

	public void setContentVersion(double contentVersion) {
		this.contentVersion = contentVersion;
	}

	public long getGatewayFunction() {
		return gatewayFunction;
	}

	public void setGatewayFunction(long gatewayFunction) {
		this.gatewayFunction = gatewayFunction;
	}

	public long getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getGatewayIp() {
		return gatewayIp;
	}

	public void setGatewayIp(String gatewayIp) {
		this.gatewayIp = gatewayIp;
	}

	public String getGatewayMac() {
		return gatewayMac;
	}

	public void setGatewayMac(String gatewayMac) {
		this.gatewayMac = gatewayMac;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public int getGatewayState() {
		return gatewayState;
	}

	public void setGatewayState(int gatewayState) {
		this.gatewayState = gatewayState;
	}

	public int getGatewayType() {
		return gatewayType;
	}

	public void setGatewayType(int gatewayType) {
		this.gatewayType = gatewayType;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public int getRingColl() {
		return ringColl;
	}

	public void setRingColl(int ringColl) {
		this.ringColl = ringColl;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Returns the held object itself, not a copy, so changes made through this reference change
	 * this gateway's owner data too.
	 */
	public UserInfoBase getUserInfoBase() {
		return userInfoBase;
	}

	/**
	 * Stores the given reference as is; later changes the caller makes to that UserInfoBase show
	 * through this gateway.
	 */
	public void setUserInfoBase(UserInfoBase userInfoBase) {
		this.userInfoBase = userInfoBase;
	}

}
