/*
 * Reply event of "appLockAuthentication": what the app needs to authenticate to a lock over
 * Bluetooth (key id, auth code and its type, AES key and the validity times).
 */
package com.talrilia.smart.event;

/**
 * Bundles six values for Bluetooth authentication; only the ten-argument constructor sets them and
 * no method here changes them afterwards.
 */
public class AppLockAuthenticationEvent extends BaseEvent {
	private int lockKeyId;
	private String authCode;
	private int authCodtType;
	private String aesKey;
	/**
	 * beginTime and endTime are plain int values; this class neither checks that begin precedes
	 * end nor converts a unit.
	 */
	private int beginTime;
	private int endTime;

	/**
	 * All six fields keep their defaults here: 0 for the ints, null for authCode and aesKey.
	 */
	public AppLockAuthenticationEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Arguments go lockKeyId, authCode, authCodtType, aesKey, beginTime, endTime; four are int and
	 * two are String, so swapping two of the same type compiles silently.
	 */
	public AppLockAuthenticationEvent(String method, int serial, int result, String errorMessage, int lockKeyId, String authCode, int authCodtType, String aesKey, int beginTime, int endTime) {
		super(method, serial, result, errorMessage);
		this.lockKeyId = lockKeyId;
		this.authCode = authCode;
		this.authCodtType = authCodtType;
		this.aesKey = aesKey;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}

	public int getLockKeyId() {
		return lockKeyId;
	}

	public String getAuthCode() {
		return authCode;
	}

	public int getAuthCodtType() {
		return authCodtType;
	}

	public String getAesKey() {
		return aesKey;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public int getEndTime() {
		return endTime;
	}

	@Override
	public String toString() {
		// Every field, aesKey and authCode included, goes into this text, so any log line made
		// from the event holds them.
		return "AppLockAuthenticationEvent [" + "lockKeyId=" + lockKeyId + ", " + "authCode=" + authCode + ", " + "authCodtType=" + authCodtType + ", " + "aesKey=" + aesKey + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + "] " + super.toString();
	}
}
