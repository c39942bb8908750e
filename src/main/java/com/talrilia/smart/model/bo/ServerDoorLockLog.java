/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DoorLockKeyLog;
import com.talrilia.smart.bo.DoorLockLog;

import java.io.Serializable;
import java.util.List;

public class ServerDoorLockLog implements Serializable {
	private List<DoorLockKeyLog> doorLockKeyLogs;
	private DoorLockLog doorLockLog;
	private ServerDoorLockKey serverDoorLockKey;

	public List<DoorLockKeyLog> getDoorLockKeyLogs() {
		return doorLockKeyLogs;
	}

	public void setDoorLockKeyLogs(List<DoorLockKeyLog> doorLockKeyLogs) {
		this.doorLockKeyLogs = doorLockKeyLogs;
	}

	public DoorLockLog getDoorLockLog() {
		return doorLockLog;
	}

	public void setDoorLockLog(DoorLockLog doorLockLog) {
		this.doorLockLog = doorLockLog;
	}

	public ServerDoorLockKey getServerDoorLockKey() {
		return serverDoorLockKey;
	}

	public void setServerDoorLockKey(ServerDoorLockKey serverDoorLockKey) {
		this.serverDoorLockKey = serverDoorLockKey;
	}

}
