/*
 * Plain bean for one row of the bleAuth table. SQLiteUtil maps its fields to the columns by name,
 * so every field of simple type is a column of that table (a nested object is filled by the DAO
 * itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class BleAuthInfo implements Serializable {
	private String authCode;
	private long authTime;
	private String DNAKey;
	private int lockKeyId;
	private String lockMac;
	private int beginTime;
	private int endTime;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public long getAuthTime() {
		return authTime;
	}

	public void setAuthTime(long authTime) {
		this.authTime = authTime;
	}

	public String getDNAKey() {
		return DNAKey;
	}

	public void setDNAKey(String DNAKey) {
		this.DNAKey = DNAKey;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public void setLockKeyId(int lockKeyId) {
		this.lockKeyId = lockKeyId;
	}

	public String getLockMac() {
		return lockMac;
	}

	public void setLockMac(String lockMac) {
		this.lockMac = lockMac;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

}
