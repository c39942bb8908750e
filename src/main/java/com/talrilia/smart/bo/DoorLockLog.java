/*
 * One lock log entry as the server sends it and the doorLockLog table keeps it. The lock settings
 * carried with some logs sit in doorLockInfoModifyBase and are stored in the same row.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Only doorLockInfoModifyBase and the String fields can be null. Every other field is a primitive,
 * so a log built field by field reads 0 for any number not yet set, and 0 cannot be told apart
 * from a real 0.
 */
public class DoorLockLog implements Serializable {
	private int alertType;
	private String createTime;
	/**
	 * The seconds value sits beside the text time in createTime. The class keeps no link between
	 * them, so setCreateTime leaves createTimeSecond as it was, and a caller must set both to keep
	 * them in step. The same holds for updateTime and updateTimeSecond.
	 */
	private long createTimeSecond;
	private int debugType;
	/**
	 * The reference is stored and returned as given, not copied. A caller that changes the object
	 * got from getDoorLockInfoModifyBase changes what this log holds, and a log with no settings
	 * returns null here.
	 */
	private DoorLockInfoModifyBase doorLockInfoModifyBase;
	private int electricNum;
	/**
	 * gatewayId, keyId, lockId and logId are long, while userId and userId2 are int. Values moved
	 * between them must respect those widths; for example, a long of 3000000000 cast to int wraps
	 * to -1294967296.
	 */
	private long gatewayId;
	private String gatewayVersion;
	private long keyId;
	private long lockId;
	private int lockType;
	private String lockVersion;
	/**
	 * logAlert holds text and alertType holds an int. They are set separately, and neither setter
	 * derives the other.
	 */
	private String logAlert;
	private long logId;
	private String logIp;
	/**
	 * logLevel is a String rather than a number, so levels compare as text.
	 */
	private String logLevel;
	private String logTitle;
	private int logType;
	private String mac;
	private String relatedOperation;
	private int serviceWarnNum;
	/**
	 * sysLanguage here is a primitive int, unlike the Integer of the same name in
	 * DoorLockInfoModifyTemp. Passing a null Integer from there into setSysLanguage unboxes it and
	 * throws NullPointerException.
	 */
	private int sysLanguage;
	private String updateTime;
	private long updateTimeSecond;
	/**
	 * userId pairs with userPhoto, and userId2 with userPhoto2. The class does not enforce these
	 * pairs, so each id and photo must be set on its own.
	 */
	private int userId;
	private int userId2;
	private String userPhoto;
	private String userPhoto2;

	public int getAlertType() {
		return alertType;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public long getCreateTimeSecond() {
		return createTimeSecond;
	}

	public void setCreateTimeSecond(long createTimeSecond) {
		this.createTimeSecond = createTimeSecond;
	}

	public int getDebugType() {
		return debugType;
	}

	public void setDebugType(int debugType) {
		this.debugType = debugType;
	}

	public DoorLockInfoModifyBase getDoorLockInfoModifyBase() {
		return doorLockInfoModifyBase;
	}

	public void setDoorLockInfoModifyBase(DoorLockInfoModifyBase doorLockInfoModifyBase) {
		this.doorLockInfoModifyBase = doorLockInfoModifyBase;
	}

	public int getElectricNum() {
		return electricNum;
	}

	public void setElectricNum(int electricNum) {
		this.electricNum = electricNum;
	}

	public long getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getGatewayVersion() {
		return gatewayVersion;
	}

	public void setGatewayVersion(String gatewayVersion) {
		this.gatewayVersion = gatewayVersion;
	}

	public long getKeyId() {
		return keyId;
	}

	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public int getLockType() {
		return lockType;
	}

	public void setLockType(int lockType) {
		this.lockType = lockType;
	}

	public String getLockVersion() {
		return lockVersion;
	}

	public void setLockVersion(String lockVersion) {
		this.lockVersion = lockVersion;
	}

	public String getLogAlert() {
		return logAlert;
	}

	public void setLogAlert(String logAlert) {
		this.logAlert = logAlert;
	}

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}

	public String getLogIp() {
		return logIp;
	}

	public void setLogIp(String logIp) {
		this.logIp = logIp;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogTitle() {
		return logTitle;
	}

	public void setLogTitle(String logTitle) {
		this.logTitle = logTitle;
	}

	public int getLogType() {
		return logType;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getRelatedOperation() {
		return relatedOperation;
	}

	public void setRelatedOperation(String relatedOperation) {
		this.relatedOperation = relatedOperation;
	}

	public int getServiceWarnNum() {
		return serviceWarnNum;
	}

	public void setServiceWarnNum(int serviceWarnNum) {
		this.serviceWarnNum = serviceWarnNum;
	}

	public int getSysLanguage() {
		return sysLanguage;
	}

	public void setSysLanguage(int sysLanguage) {
		this.sysLanguage = sysLanguage;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public long getUpdateTimeSecond() {
		return updateTimeSecond;
	}

	public void setUpdateTimeSecond(long updateTimeSecond) {
		this.updateTimeSecond = updateTimeSecond;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId2() {
		return userId2;
	}

	public void setUserId2(int userId2) {
		this.userId2 = userId2;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserPhoto2() {
		return userPhoto2;
	}

	public void setUserPhoto2(String userPhoto2) {
		this.userPhoto2 = userPhoto2;
	}

}
