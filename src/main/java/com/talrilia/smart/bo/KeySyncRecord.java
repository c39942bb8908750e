/*
 * One key record read from a lock during a key sync, reported to the server: slot, type, key
 * group, validity and the lock's change timestamp.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * The validity window uses long validStartTime and validEndTime, and the daily window uses int
 * dayStartTimes and dayEndTimes. No setter checks that a start comes before its end, so a record
 * can hold an empty or inverted window.
 */
public class KeySyncRecord implements Serializable {
	private int authorMode;
	private int dayEndTimes;
	private int dayStartTimes;
	private int keyGroupId;
	private int keyType;
	private int lockKeyId;
	/**
	 * modifyTimestamp is a long, so it can hold values above Integer.MAX_VALUE (2147483647).
	 * Copying it into an int field would cut off the high bits.
	 */
	private long modifyTimestamp;
	private long validEndTime;
	/**
	 * validNumber is a plain int with no lower bound, so 0 and negative counts are stored as
	 * given.
	 */
	private int validNumber;
	private long validStartTime;
	/**
	 * weeks is kept as one int and is not decoded or checked here. It is passed on unchanged.
	 */
	private int weeks;

	public int getAuthorMode() {
		return authorMode;
	}

	public void setAuthorMode(int authorMode) {
		this.authorMode = authorMode;
	}

	public int getDayEndTimes() {
		return dayEndTimes;
	}

	public void setDayEndTimes(int dayEndTimes) {
		this.dayEndTimes = dayEndTimes;
	}

	public int getDayStartTimes() {
		return dayStartTimes;
	}

	public void setDayStartTimes(int dayStartTimes) {
		this.dayStartTimes = dayStartTimes;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public void setKeyGroupId(int keyGroupId) {
		this.keyGroupId = keyGroupId;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public void setLockKeyId(int lockKeyId) {
		this.lockKeyId = lockKeyId;
	}

	public long getModifyTimestamp() {
		return modifyTimestamp;
	}

	public void setModifyTimestamp(long modifyTimestamp) {
		this.modifyTimestamp = modifyTimestamp;
	}

	public long getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(long validEndTime) {
		this.validEndTime = validEndTime;
	}

	public int getValidNumber() {
		return validNumber;
	}

	public void setValidNumber(int validNumber) {
		this.validNumber = validNumber;
	}

	public long getValidStartTime() {
		return validStartTime;
	}

	public void setValidStartTime(long validStartTime) {
		this.validStartTime = validStartTime;
	}

	public int getWeeks() {
		return weeks;
	}

	public void setWeeks(int weeks) {
		this.weeks = weeks;
	}

}
