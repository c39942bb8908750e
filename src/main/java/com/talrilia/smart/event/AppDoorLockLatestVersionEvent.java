/*
 * Reply event of appDoorLockLatestVersion: the newest firmware version of the lock (null
 * when the reply has none).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.DoorLockVersion;

public class AppDoorLockLatestVersionEvent extends BaseEvent {
	private DoorLockVersion doorLockVersion;

	public AppDoorLockLatestVersionEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppDoorLockLatestVersionEvent(String method, int serial, int result, String errorMessage, DoorLockVersion doorLockVersion) {
		super(method, serial, result, errorMessage);
		this.doorLockVersion = doorLockVersion;
	}

	public DoorLockVersion getDoorLockVersion() {
		return doorLockVersion;
	}

	@Override
	public String toString() {
		return "AppDoorLockLatestVersionEvent [doorLockVersion=" + doorLockVersion + "]" + super.toString();
	}
}
