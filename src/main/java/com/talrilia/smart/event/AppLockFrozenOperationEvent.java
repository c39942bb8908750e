/*
 * Reply event of "appLockFrozenOperation": the state of the key group and of the key after a
 * freeze or unfreeze (-1 when not sent).
 */
package com.talrilia.smart.event;

public class AppLockFrozenOperationEvent extends BaseEvent {
	private int keyGroupState;
	private int keyState;

	public AppLockFrozenOperationEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockFrozenOperationEvent(String method, int serial, int result, String errorMessage, int keyGroupState, int keyState) {
		super(method, serial, result, errorMessage);
		this.keyGroupState = keyGroupState;
		this.keyState = keyState;
	}

	public int getKeyGroupState() {
		return keyGroupState;
	}

	public int getKeyState() {
		return keyState;
	}

	@Override
	public String toString() {
		return "AppLockFrozenOperationEvent [" + "keyGroupState=" + keyGroupState + ", " + "keyState=" + keyState + "] " + super.toString();
	}
}
