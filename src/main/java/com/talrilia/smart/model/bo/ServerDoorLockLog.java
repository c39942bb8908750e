/*
 * A lock log as the server returns it: the log row, the key logs carried with it and, for key
 * changes, the key concerned.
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
