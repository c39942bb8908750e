/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.hsjble.module.data;

import java.io.Serializable;

/**
 * DataParse fills each field with the uppercase hex of one DNA record's value bytes, two
 * characters per byte. A field whose tag never appeared stays null. A record of length 1 has no
 * value bytes, so its field becomes "" instead of null. If a tag repeats, the later record
 * overwrites the earlier one.
 */
public class DnaInfo implements Serializable {
	/**
	 * Set from tag 7; its length in characters is twice the number of value bytes the lock sent.
	 */
	private String appCmdSets;
	private String authorizedRoot;
	private String authorizedTempUser;
	private String authorizedUser;
	private String bleActiveTimes;
	private String deviceType;
	/**
	 * Tag 8; a 16-byte value would give 32 hex characters here, and the text keeps the byte order
	 * received.
	 */
	private String dnaAes128Key;
	private String fingerPrintfNum;
	private String hardWareVer;
	/**
	 * Tag 2; stored as hex text like every other field, so a one-byte value 0x01 reads "01".
	 */
	private String initTag;
	private String lockFunctionType;
	/**
	 * Tag 1; the MAC bytes are joined with no separators or colons, for example bytes A1 02 become
	 * "A102".
	 */
	private String mac;
	private String maximumUserNum;
	/**
	 * Tag 14; DNA bytes 03 0E 00 64 form a record of length 3 with value 00 64, so this becomes
	 * "0064", which parses base 16 to 100.
	 */
	private String maximumVolume;
	private String menuFeature;
	private String motorDriverMode;
	private String motorSetMenuFunction;
	private String offlinePasswordVer;
	private String passwordNumRange;
	private String projectID;
	private String protocolVer;
	/**
	 * Filled by tag 19 through setRFModuleMac; the capitalised field name is also the name Gson
	 * reads and writes.
	 */
	private String RFModuleMac;
	private String softWareVer;
	private String supportSystemLanguage;
	/**
	 * Filled by tag 12 through setrFMoudleType; the spelling must match both DataParse's call and
	 * the server's JSON name.
	 */
	private String rFMoudleType;

	public String getAppCmdSets() {
		return appCmdSets;
	}

	public void setAppCmdSets(String appCmdSets) {
		this.appCmdSets = appCmdSets;
	}

	public String getAuthorizedRoot() {
		return authorizedRoot;
	}

	public void setAuthorizedRoot(String authorizedRoot) {
		this.authorizedRoot = authorizedRoot;
	}

	public String getAuthorizedTempUser() {
		return authorizedTempUser;
	}

	public void setAuthorizedTempUser(String authorizedTempUser) {
		this.authorizedTempUser = authorizedTempUser;
	}

	public String getAuthorizedUser() {
		return authorizedUser;
	}

	public void setAuthorizedUser(String authorizedUser) {
		this.authorizedUser = authorizedUser;
	}

	public String getBleActiveTimes() {
		return bleActiveTimes;
	}

	public void setBleActiveTimes(String bleActiveTimes) {
		this.bleActiveTimes = bleActiveTimes;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDnaAes128Key() {
		return dnaAes128Key;
	}

	public void setDnaAes128Key(String dnaAes128Key) {
		this.dnaAes128Key = dnaAes128Key;
	}

	public String getFingerPrintfNum() {
		return fingerPrintfNum;
	}

	public void setFingerPrintfNum(String fingerPrintfNum) {
		this.fingerPrintfNum = fingerPrintfNum;
	}

	public String getHardWareVer() {
		return hardWareVer;
	}

	public void setHardWareVer(String hardWareVer) {
		this.hardWareVer = hardWareVer;
	}

	public String getInitTag() {
		return initTag;
	}

	public void setInitTag(String initTag) {
		this.initTag = initTag;
	}

	public String getLockFunctionType() {
		return lockFunctionType;
	}

	public void setLockFunctionType(String lockFunctionType) {
		this.lockFunctionType = lockFunctionType;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getMaximumUserNum() {
		return maximumUserNum;
	}

	public void setMaximumUserNum(String maximumUserNum) {
		this.maximumUserNum = maximumUserNum;
	}

	public String getMaximumVolume() {
		return maximumVolume;
	}

	public void setMaximumVolume(String maximumVolume) {
		this.maximumVolume = maximumVolume;
	}

	public String getMenuFeature() {
		return menuFeature;
	}

	public void setMenuFeature(String menuFeature) {
		this.menuFeature = menuFeature;
	}

	public String getMotorDriverMode() {
		return motorDriverMode;
	}

	public void setMotorDriverMode(String motorDriverMode) {
		this.motorDriverMode = motorDriverMode;
	}

	public String getMotorSetMenuFunction() {
		return motorSetMenuFunction;
	}

	public void setMotorSetMenuFunction(String motorSetMenuFunction) {
		this.motorSetMenuFunction = motorSetMenuFunction;
	}

	public String getOfflinePasswordVer() {
		return offlinePasswordVer;
	}

	public void setOfflinePasswordVer(String offlinePasswordVer) {
		this.offlinePasswordVer = offlinePasswordVer;
	}

	public String getPasswordNumRange() {
		return passwordNumRange;
	}

	public void setPasswordNumRange(String passwordNumRange) {
		this.passwordNumRange = passwordNumRange;
	}

	/**
	 * Tag 18 value; leading zero bytes are kept as "00" pairs, so the length shows how many bytes
	 * the lock sent.
	 */
	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public String getProtocolVer() {
		return protocolVer;
	}

	public void setProtocolVer(String protocolVer) {
		this.protocolVer = protocolVer;
	}

	public String getRFModuleMac() {
		return RFModuleMac;
	}

	/**
	 * The only writer of RFModuleMac that DataParse calls; the setter does not change or format
	 * the text.
	 */
	public void setRFModuleMac(String RFModuleMac) {
		this.RFModuleMac = RFModuleMac;
	}

	public String getSoftWareVer() {
		return softWareVer;
	}

	public void setSoftWareVer(String softWareVer) {
		this.softWareVer = softWareVer;
	}

	public String getSupportSystemLanguage() {
		return supportSystemLanguage;
	}

	public void setSupportSystemLanguage(String supportSystemLanguage) {
		this.supportSystemLanguage = supportSystemLanguage;
	}

	/**
	 * The getter name keeps the field's odd lower-case r, so bean tools see the property as it
	 * stands.
	 */
	public String getrFMoudleType() {
		return rFMoudleType;
	}

	/**
	 * Called by DataParse for tag 12; any string, including null or "", is stored unchecked.
	 */
	public void setrFMoudleType(String rFMoudleType) {
		this.rFMoudleType = rFMoudleType;
	}

}
