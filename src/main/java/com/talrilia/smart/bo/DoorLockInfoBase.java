/*
 * The lock data that comes from the lock itself over Bluetooth (DNA and system parameters):
 * identity, versions, capacity limits, feature bit fields and radio module details. DoorLockInfo
 * adds the cloud-side data on top, and both are stored in one doorLockInfo row. The settings
 * fields are inherited from DoorLockInfoModifyBase. When a lock is added, CmdManage sends this
 * object with Gson, so field names are the server's JSON names.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID. Java serialization writes the inherited
 * DoorLockInfoModifyBase fields only if that class is itself Serializable; otherwise it needs an
 * accessible no-argument constructor, and those fields are rebuilt by it on reading.
 */
public class DoorLockInfoBase extends DoorLockInfoModifyBase implements Serializable {
	/**
	 * Every int field starts at 0 and every String at null on a new instance, so a maxUser or
	 * electricNum of 0 cannot be told apart from one that was never filled in.
	 */
	private int bleProtocolVer;
	/**
	 * hardwareVersion and softwareVersion are kept as text, unlike contentVersion, which is a
	 * double; nothing here parses or compares them.
	 */
	private String hardwareVersion;
	private String softwareVersion;
	private int appCmdSets;
	private int bigBoltFlag;
	private int bleActiveTimes;
	private int boltFlag;
	private int chipType;
	private double contentVersion;
	private int coreFlag;
	private int electricNum;
	private int fingerPrintfNum;
	/**
	 * functionFlag, appCmdSets, lockConfig and the other int fields hold at most 32 bits each,
	 * while lockNetSystemFunction and lockSystemFunction are longs with room for 64.
	 */
	private int functionFlag;
	private int initStatus;
	private int isClose;
	private int isLockFlag;
	private int isNoOpenFlag;
	private int keyAddMenuType;
	private int lockConfig;
	/**
	 * Stored exactly as given with no format check; String.equals is case-sensitive, so matching
	 * two MACs depends on both using the same case.
	 */
	private String lockMac;
	private long lockNetSystemFunction;
	private long lockSystemFunction;
	private String lockTag;
	private int lockType;
	private int maxUser;
	private int maxVolume;
	private int motorDriverlMode;
	private int motorSetMenuFunction;
	private int noPowerOpenNo;
	private int normallyOpenFlag;
	private int offlinePasswordVer;
	private int passwordNumRange;
	private String projectIdKey;
	/**
	 * Starts with capitals, so its accessors are getRFModuleType and setRFModuleType, while the
	 * neighbouring rfModuleMac uses lower case.
	 */
	private int RFModuleType;
	private String rfModuleMac;
	private int supportedSystemLanguage;
	private int sysLanguage;
	/**
	 * Kept as the string received; neither its format nor its length is checked.
	 */
	private String publicKey;
	/**
	 * A String, unlike the int state fields such as rfModuleState, so its values are compared as
	 * text.
	 */
	private String lockServiceState;
	private String gatewayName;
	private int nbConnect;
	private String wlanName;
	private int rfModuleState;
	private int nbNetworkOperator;
	/**
	 * Stored as a full int, although getRfMoudleFunction hands back only its low 8 bits.
	 */
	private int rfMoudleFunction;	//RF模块功能（按位）

	public int getBleProtocolVer() {
		return bleProtocolVer;
	}

	public void setBleProtocolVer(int bleProtocolVer) {
		this.bleProtocolVer = bleProtocolVer;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public int getAppCmdSets() {
		return appCmdSets;
	}

	public void setAppCmdSets(int appCmdSets) {
		this.appCmdSets = appCmdSets;
	}

	public int getBigBoltFlag() {
		return bigBoltFlag;
	}

	public void setBigBoltFlag(int bigBoltFlag) {
		this.bigBoltFlag = bigBoltFlag;
	}

	public int getBleActiveTimes() {
		return bleActiveTimes;
	}

	public void setBleActiveTimes(int bleActiveTimes) {
		this.bleActiveTimes = bleActiveTimes;
	}

	public int getBoltFlag() {
		return boltFlag;
	}

	public void setBoltFlag(int boltFlag) {
		this.boltFlag = boltFlag;
	}

	public int getChipType() {
		return chipType;
	}

	public void setChipType(int chipType) {
		this.chipType = chipType;
	}

	public double getContentVersion() {
		return contentVersion;
	}

	public void setContentVersion(double contentVersion) {
		this.contentVersion = contentVersion;
	}

	public int getCoreFlag() {
		return coreFlag;
	}

	public void setCoreFlag(int coreFlag) {
		this.coreFlag = coreFlag;
	}

	public int getElectricNum() {
		return electricNum;
	}

	public void setElectricNum(int electricNum) {
		this.electricNum = electricNum;
	}

	public int getFingerPrintfNum() {
		return fingerPrintfNum;
	}

	public void setFingerPrintfNum(int fingerPrintfNum) {
		this.fingerPrintfNum = fingerPrintfNum;
	}

	public int getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(int functionFlag) {
		this.functionFlag = functionFlag;
	}

	public int getInitStatus() {
		return initStatus;
	}

	public void setInitStatus(int initStatus) {
		this.initStatus = initStatus;
	}

	public int getIsClose() {
		return isClose;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	public int getIsLockFlag() {
		return isLockFlag;
	}

	public void setIsLockFlag(int isLockFlag) {
		this.isLockFlag = isLockFlag;
	}

	public int getIsNoOpenFlag() {
		return isNoOpenFlag;
	}

	public void setIsNoOpenFlag(int isNoOpenFlag) {
		this.isNoOpenFlag = isNoOpenFlag;
	}

	public int getKeyAddMenuType() {
		return keyAddMenuType;
	}

	public void setKeyAddMenuType(int keyAddMenuType) {
		this.keyAddMenuType = keyAddMenuType;
	}

	public int getLockConfig() {
		return lockConfig;
	}

	public void setLockConfig(int lockConfig) {
		this.lockConfig = lockConfig;
	}

	public String getLockMac() {
		return lockMac;
	}

	public void setLockMac(String lockMac) {
		this.lockMac = lockMac;
	}

	/**
	 * Returns the whole 64-bit value; assigning it to an int drops the upper 32 bits.
	 */
	public long getLockNetSystemFunction() {
		return lockNetSystemFunction;
	}

	public void setLockNetSystemFunction(long lockNetSystemFunction) {
		this.lockNetSystemFunction = lockNetSystemFunction;
	}

	public long getLockSystemFunction() {
		return lockSystemFunction;
	}

	public void setLockSystemFunction(long lockSystemFunction) {
		this.lockSystemFunction = lockSystemFunction;
	}

	public String getLockTag() {
		return lockTag;
	}

	public void setLockTag(String lockTag) {
		this.lockTag = lockTag;
	}

	public int getLockType() {
		return lockType;
	}

	public void setLockType(int lockType) {
		this.lockType = lockType;
	}

	public int getMaxUser() {
		return maxUser;
	}

	/**
	 * Accepts any int, including negatives; no limit is checked here.
	 */
	public void setMaxUser(int maxUser) {
		this.maxUser = maxUser;
	}

	public int getMaxVolume() {
		return maxVolume;
	}

	public void setMaxVolume(int maxVolume) {
		this.maxVolume = maxVolume;
	}

	public int getMotorDriverlMode() {
		return motorDriverlMode;
	}

	public void setMotorDriverlMode(int motorDriverlMode) {
		this.motorDriverlMode = motorDriverlMode;
	}

	public int getMotorSetMenuFunction() {
		return motorSetMenuFunction;
	}

	public void setMotorSetMenuFunction(int motorSetMenuFunction) {
		this.motorSetMenuFunction = motorSetMenuFunction;
	}

	public int getNoPowerOpenNo() {
		return noPowerOpenNo;
	}

	public void setNoPowerOpenNo(int noPowerOpenNo) {
		this.noPowerOpenNo = noPowerOpenNo;
	}

	public int getNormallyOpenFlag() {
		return normallyOpenFlag;
	}

	public void setNormallyOpenFlag(int normallyOpenFlag) {
		this.normallyOpenFlag = normallyOpenFlag;
	}

	public int getOfflinePasswordVer() {
		return offlinePasswordVer;
	}

	public void setOfflinePasswordVer(int offlinePasswordVer) {
		this.offlinePasswordVer = offlinePasswordVer;
	}

	public int getPasswordNumRange() {
		return passwordNumRange;
	}

	public void setPasswordNumRange(int passwordNumRange) {
		this.passwordNumRange = passwordNumRange;
	}

	public String getProjectIdKey() {
		return projectIdKey;
	}

	public void setProjectIdKey(String projectIdKey) {
		this.projectIdKey = projectIdKey;
	}

	public int getRFModuleType() {
		return RFModuleType;
	}

	public void setRFModuleType(int RFModuleType) {
		this.RFModuleType = RFModuleType;
	}

	public String getRfModuleMac() {
		return rfModuleMac;
	}

	public void setRfModuleMac(String rfModuleMac) {
		this.rfModuleMac = rfModuleMac;
	}

	public int getSupportedSystemLanguage() {
		return supportedSystemLanguage;
	}

	public void setSupportedSystemLanguage(int supportedSystemLanguage) {
		this.supportedSystemLanguage = supportedSystemLanguage;
	}

	public int getSysLanguage() {
		return sysLanguage;
	}

	public void setSysLanguage(int sysLanguage) {
		this.sysLanguage = sysLanguage;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getLockServiceState() {
		return lockServiceState;
	}

	public void setLockServiceState(String lockServiceState) {
		this.lockServiceState = lockServiceState;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	/**
	 * nbConnect and nbNetworkOperator are plain ints, so any value passes through unchanged.
	 */
	public int getNbConnect() {
		return nbConnect;
	}

	public void setNbConnect(int nbConnect) {
		this.nbConnect = nbConnect;
	}

	public String getWlanName() {
		return wlanName;
	}

	public void setWlanName(String wlanName) {
		this.wlanName = wlanName;
	}

	public int getRfModuleState() {
		return rfModuleState;
	}

	public void setRfModuleState(int rfModuleState) {
		this.rfModuleState = rfModuleState;
	}

	public int getNbNetworkOperator() {
		return nbNetworkOperator;
	}

	public void setNbNetworkOperator(int nbNetworkOperator) {
		this.nbNetworkOperator = nbNetworkOperator;
	}

	/**
	 * Narrows the stored int to a byte: the low 8 bits are kept and read as signed, so 5 stays 5,
	 * 200 becomes -56 and 0x1FF becomes -1. It is the only accessor in this class that does not
	 * return its field unchanged.
	 */
	public byte getRfMoudleFunction() {
		return (byte) rfMoudleFunction;
	}

	/**
	 * Stores the full int without masking. Passing back a value read from getRfMoudleFunction
	 * stores the sign-extended form, so a byte of -56 is stored as -56, not 200; test bits on
	 * value & 0xFF to get the same result either way.
	 */
	public void setRfMoudleFunction(int rfMoudleFunction) {
		this.rfMoudleFunction = rfMoudleFunction;
	}

}
