/*
 * Reply event of the "appOpenDoorLockWithOutCode" command: how long the lock stays open.
 * NB locks relay it through appNBResponsePush (serial -1, id = device id).
 */
package com.talrilia.smart.event;

public class OpenDoorLockWithOutCodeEvent extends BaseEvent {
	private int lockOpenTime;
	private long id;

	public OpenDoorLockWithOutCodeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public OpenDoorLockWithOutCodeEvent(String method, int serial, int result, String errorMessage, int lockOpenTime) {
		super(method, serial, result, errorMessage);
		this.lockOpenTime = lockOpenTime;
	}

	public int getLockOpenTime() {
		return lockOpenTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "OpenDoorLockWithOutCodeEvent [" + "lockOpenTime=" + lockOpenTime + ", " + "id=" + id + "] " + super.toString();
	}
}
