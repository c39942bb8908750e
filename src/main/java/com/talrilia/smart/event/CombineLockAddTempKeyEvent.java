/*
 * Reply event of appAddOffLineKey: the offline key the server made for a combined lock, its
 * password and valid period. Strings default to "" and times to 0.
 */
package com.talrilia.smart.event;

public class CombineLockAddTempKeyEvent extends BaseEvent {
	private String keyId;
	private String password;
	private long validStartTime;
	private long validEndTime;

	public CombineLockAddTempKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public CombineLockAddTempKeyEvent(String method, int serial, int result, String errorMessage, String keyId, String password, long validStartTime, long validEndTime) {
		super(method, serial, result, errorMessage);
		this.keyId = keyId;
		this.password = password;
		this.validStartTime = validStartTime;
		this.validEndTime = validEndTime;
	}

	public String getKeyId() {
		return keyId;
	}

	public String getPassword() {
		return password;
	}

	public long getValidStartTime() {
		return validStartTime;
	}

	public long getValidEndTime() {
		return validEndTime;
	}

	@Override
	public String toString() {
		return "CombineLockAddTempKeyEvent [keyId=" + keyId + ", password=" + password + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + "]" + super.toString();
	}
}
