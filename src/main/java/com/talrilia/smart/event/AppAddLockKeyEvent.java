/*
 * Reply event of appAddLockKey: the id the server gave the new key. ProcessPayload sets it
 * only when the reply carries one, otherwise it stays 0.
 */
package com.talrilia.smart.event;

public class AppAddLockKeyEvent extends BaseEvent {
	private long keyId;

	public AppAddLockKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public long getKeyId() {
		return keyId;
	}

	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}

	@Override
	public String toString() {
		return "AppAddLockKeyEvent [keyId=" + keyId + "]" + super.toString();
	}
}
