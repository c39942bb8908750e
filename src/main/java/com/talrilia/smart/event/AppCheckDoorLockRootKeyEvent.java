/*
 * Reply event of appCheckDoorLockRootKey: whether the lock accepted the password (isSuccess)
 * and the type of the key user. An NB lock answers through appNBResponsePush: that event has
 * serial -1 and carries the lock id in id.
 */
package com.talrilia.smart.event;

public class AppCheckDoorLockRootKeyEvent extends BaseEvent {
	private int isSuccess;
	private int keyUserType;
	private long id;

	public AppCheckDoorLockRootKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCheckDoorLockRootKeyEvent(String method, int serial, int result, String errorMessage, int isSuccess, int keyUserType) {
		super(method, serial, result, errorMessage);
		this.isSuccess = isSuccess;
		this.keyUserType = keyUserType;
	}

	public int getIsSuccess() {
		return isSuccess;
	}

	public int getKeyUserType() {
		return keyUserType;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "AppCheckDoorLockRootKeyEvent [isSuccess=" + isSuccess + ", keyUserType=" + keyUserType + ", id=" + id + "]" + super.toString();
	}
}
