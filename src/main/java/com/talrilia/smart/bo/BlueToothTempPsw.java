/*
 * Plain bean for one row of the blueToothTempPsw table. SQLiteUtil maps its fields to the columns
 * by name, so every field of simple type is a column of that table (a nested object is filled by
 * the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class BlueToothTempPsw implements Serializable {
	private String desLockId;
	private String desTempId;
	private String endTime;
	private String keyName;
	private String startTime;
	private String tempKey;
	private int tempKeyID;
	private int temporaryMode;
	private int vaildTime;

	public String getDesLockId() {
		return desLockId;
	}

	public void setDesLockId(String desLockId) {
		this.desLockId = desLockId;
	}

	public String getDesTempId() {
		return desTempId;
	}

	public void setDesTempId(String desTempId) {
		this.desTempId = desTempId;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTempKey() {
		return tempKey;
	}

	public void setTempKey(String tempKey) {
		this.tempKey = tempKey;
	}

	public int getTempKeyID() {
		return tempKeyID;
	}

	public void setTempKeyID(int tempKeyID) {
		this.tempKeyID = tempKeyID;
	}

	public int getTemporaryMode() {
		return temporaryMode;
	}

	public void setTemporaryMode(int temporaryMode) {
		this.temporaryMode = temporaryMode;
	}

	public int getVaildTime() {
		return vaildTime;
	}

	public void setVaildTime(int vaildTime) {
		this.vaildTime = vaildTime;
	}

}
