/*
 * One key on a lock (finger, password, card ...): slot number, type, name, use counts and validity
 * text. Mirrors the doorLockKey table through DoorLockKeyDao.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * The identifiers have mixed widths: keyId and lockId are long, while lockKeyId is an int. A value
 * copied from a long into lockKeyId must fit in int range, or the narrowing cast wraps it. Numeric
 * fields are primitives, so a new instance reads 0 for each until it is set.
 */
public class DoorLockKey implements Serializable {
	/**
	 * createTime, useStartTime and useEndTime are kept as unparsed text. Ordering or comparing
	 * them needs parsing by the caller, because comparing Strings compares characters, not times.
	 */
	private String createTime;
	/**
	 * hasNum and useNum are independent ints that no code links. Setting one never changes the
	 * other, and nothing keeps hasNum within useNum.
	 */
	private int hasNum;
	/**
	 * isAlarmKey is an int, not a boolean, so any int is accepted. A key that was never set reads
	 * 0.
	 */
	private int isAlarmKey;
	private long keyId;
	private String keyName;
	private String keyPicUrl;
	private int keyType;
	private int keyUserType;
	private long lockId;
	private int lockKeyId;
	private String useEndTime;
	private int useNum;
	private String useStartTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getHasNum() {
		return hasNum;
	}

	public void setHasNum(int hasNum) {
		this.hasNum = hasNum;
	}

	public int getIsAlarmKey() {
		return isAlarmKey;
	}

	public void setIsAlarmKey(int isAlarmKey) {
		this.isAlarmKey = isAlarmKey;
	}

	public long getKeyId() {
		return keyId;
	}

	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyPicUrl() {
		return keyPicUrl;
	}

	public void setKeyPicUrl(String keyPicUrl) {
		this.keyPicUrl = keyPicUrl;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getKeyUserType() {
		return keyUserType;
	}

	public void setKeyUserType(int keyUserType) {
		this.keyUserType = keyUserType;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public void setLockKeyId(int lockKeyId) {
		this.lockKeyId = lockKeyId;
	}

	public String getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}

	public int getUseNum() {
		return useNum;
	}

	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}

	public String getUseStartTime() {
		return useStartTime;
	}

	public void setUseStartTime(String useStartTime) {
		this.useStartTime = useStartTime;
	}

}
