/*
 * Reply event of "appUpdateLockKey": the key after the change, set by ProcessPayload.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.DoorLockKey;

/**
 * Built with the envelope only. The key object arrives later through setDoorLockKey, so it is null
 * until that call.
 */
public class AppUpDateLockKeyEvent extends BaseEvent {
	private DoorLockKey doorLockKey;

	public AppUpDateLockKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public DoorLockKey getDoorLockKey() {
		return doorLockKey;
	}

	/**
	 * The only way to attach the key. Calling it again replaces the earlier key.
	 */
	public void setDoorLockKey(DoorLockKey doorLockKey) {
		this.doorLockKey = doorLockKey;
	}

	@Override
	public String toString() {
		return "AppUpDateLockKeyEvent [" + "doorLockKey=" + doorLockKey + "] " + super.toString();
	}
}
