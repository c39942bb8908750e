/*
 * Reply event of "appTemporaryPasswordDetail": one temporary password; ProcessPayload sets each
 * field that the reply holds.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.UserInfo;

/**
 * Unlike most reply events, this one is built with only the envelope and takes each of its nine
 * payload fields through a setter. Any field never set keeps Java's default: null for the strings
 * and userInfo, 0 for the ints. toString prints all nine fields, then the base envelope.
 */
public class AppTemporaryPasswordDetailEvent extends BaseEvent {
	private String desTempId;
	/**
	 * An int id kept apart from the string desTempId. Each is stored exactly as its setter
	 * receives it.
	 */
	private int tempKeyID;
	private String keyName;
	private int temporaryMode;
	/**
	 * startTime and endTime are kept as plain strings, with no parsing or check that one comes
	 * before the other.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Stored as given, and reads 0 when never set.
	 */
	private int vaildTime;
	private String tempKey;
	/**
	 * Set only by setUserInfo, so it stays null if that is never called.
	 */
	private UserInfo userInfo;

	public AppTemporaryPasswordDetailEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public String getDesTempId() {
		return desTempId;
	}

	public void setDesTempId(String desTempId) {
		this.desTempId = desTempId;
	}

	public int getTempKeyID() {
		return tempKeyID;
	}

	public void setTempKeyID(int tempKeyID) {
		this.tempKeyID = tempKeyID;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public int getTemporaryMode() {
		return temporaryMode;
	}

	public void setTemporaryMode(int temporaryMode) {
		this.temporaryMode = temporaryMode;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getVaildTime() {
		return vaildTime;
	}

	public void setVaildTime(int vaildTime) {
		this.vaildTime = vaildTime;
	}

	public String getTempKey() {
		return tempKey;
	}

	public void setTempKey(String tempKey) {
		this.tempKey = tempKey;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		return "AppTemporaryPasswordDetailEvent [" + "desTempId=" + desTempId + ", " + "tempKeyID=" + tempKeyID + ", " + "keyName=" + keyName + ", " + "temporaryMode=" + temporaryMode + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "vaildTime=" + vaildTime + ", " + "tempKey=" + tempKey + ", " + "userInfo=" + userInfo + "] " + super.toString();
	}
}
