/*
 * What a lock change request (appModifyDoorLockInfo) carries: CmdManage sends only the fields that
 * are set, so the boxed fields stay null and the texts empty when unchanged; the settings go as
 * "doorLockInfoBase" through Gson. password is the administrator password, encrypted by CmdManage.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DoorLockInfoModifyTemp;

import java.io.Serializable;

public class ModifyDoorLockInfo implements Serializable {
	private DoorLockInfoModifyTemp doorLockInfoModifyBase;
	private int isLocal;
	private String lockName;
	private String password;
	private String ringCodes;
	private Integer volume;
	private Integer warnBell;

	public DoorLockInfoModifyTemp getDoorLockInfoModifyBase() {
		return doorLockInfoModifyBase;
	}

	public void setDoorLockInfoModifyBase(DoorLockInfoModifyTemp doorLockInfoModifyBase) {
		this.doorLockInfoModifyBase = doorLockInfoModifyBase;
	}

	public int getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(int isLocal) {
		this.isLocal = isLocal;
	}

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRingCodes() {
		return ringCodes;
	}

	public Integer getVolume() {
		return volume;
	}

	public Integer getWarnBell() {
		return warnBell;
	}

}
