/*
 * Reply event of appCancelNBBind: the id of the lock whose NB binding was cancelled (-1 when
 * absent).
 */
package com.talrilia.smart.event;

public class AppCancelNBBindEvent extends BaseEvent {
	private long lockId;

	public AppCancelNBBindEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCancelNBBindEvent(String method, int serial, int result, String errorMessage, long lockId) {
		super(method, serial, result, errorMessage);
		this.lockId = lockId;
	}

	public long getLockId() {
		return lockId;
	}

	@Override
	public String toString() {
		return "AppCancelNBBindEvent [lockId=" + lockId + "]" + super.toString();
	}
}
