/*
 * Plain bean for one row of the weChatTempAuth table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class WeChatTempAuth implements Serializable {
	private long beginTime;
	private String desLockId;
	private String desShareId;
	private String keyName;
	private int lockKeyId;
	private String phoneNo;
	private String qrCodeUrl;
	private int state;
	public int temporaryMode;
	private long updateTime;
	public long vaildTime;
	private int isExpire;

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getDesLockId() {
		return desLockId;
	}

	public void setDesLockId(String desLockId) {
		this.desLockId = desLockId;
	}

	public String getDesShareId() {
		return desShareId;
	}

	public void setDesShareId(String desShareId) {
		this.desShareId = desShareId;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTemporaryMode() {
		return temporaryMode;
	}

	public void setTemporaryMode(int temporaryMode) {
		this.temporaryMode = temporaryMode;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getVaildTime() {
		return vaildTime;
	}

	public void setVaildTime(long vaildTime) {
		this.vaildTime = vaildTime;
	}

}
