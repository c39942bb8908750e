/*
 * A lock as the server returns it: the lock row itself (doorLockInfo) with the caller's tie to it,
 * its function settings, the key types that may not open it and the devices bound to it.
 * ParseTableData builds it and DatabaseUtil stores each part in its own table.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoNoOpenKey;

import java.io.Serializable;
import java.util.List;

public class ServerDoorLockInfo implements Serializable {
	private List<DoorLockBindedDevice> doorLockBindedDevices;
	private List<DoorLockFunctionConfig> doorLockFunctionConfigs;
	private DoorLockInfo doorLockInfo;
	private List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys;
	private ServerDoorLockUserRela serverDoorLockUserRela;

	public List<DoorLockBindedDevice> getDoorLockBindedDevices() {
		return doorLockBindedDevices;
	}

	public void setDoorLockBindedDevices(List<DoorLockBindedDevice> doorLockBindedDevices) {
		this.doorLockBindedDevices = doorLockBindedDevices;
	}

	public List<DoorLockFunctionConfig> getDoorLockFunctionConfigs() {
		return doorLockFunctionConfigs;
	}

	public void setDoorLockFunctionConfigs(List<DoorLockFunctionConfig> doorLockFunctionConfigs) {
		this.doorLockFunctionConfigs = doorLockFunctionConfigs;
	}

	public DoorLockInfo getDoorLockInfo() {
		return doorLockInfo;
	}

	public void setDoorLockInfo(DoorLockInfo doorLockInfo) {
		this.doorLockInfo = doorLockInfo;
	}

	public List<DoorLockInfoNoOpenKey> getDoorLockInfoNoOpenKeys() {
		return doorLockInfoNoOpenKeys;
	}

	public void setDoorLockInfoNoOpenKeys(List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys) {
		this.doorLockInfoNoOpenKeys = doorLockInfoNoOpenKeys;
	}

	public ServerDoorLockUserRela getServerDoorLockUserRela() {
		return serverDoorLockUserRela;
	}

	public void setServerDoorLockUserRela(ServerDoorLockUserRela serverDoorLockUserRela) {
		this.serverDoorLockUserRela = serverDoorLockUserRela;
	}

}
