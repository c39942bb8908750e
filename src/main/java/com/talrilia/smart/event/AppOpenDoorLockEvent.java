/*
 * Reply event of the "appOpenDoorLock" command: the lock info after opening and how long the lock
 * stays open (lockOpenTime). NB locks relay it through appNBResponsePush (serial -1, id = device id),
 * and ServerReport posts one for a pushed opening.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public class AppOpenDoorLockEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;
	private int lockOpenTime;
	private long id;

	public AppOpenDoorLockEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppOpenDoorLockEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo, int lockOpenTime) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
		this.lockOpenTime = lockOpenTime;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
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
		return "AppOpenDoorLockEvent [" + "serverDoorLockInfo=" + serverDoorLockInfo + ", " + "lockOpenTime=" + lockOpenTime + ", " + "id=" + id + "] " + super.toString();
	}
}
