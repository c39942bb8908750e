/*
 * One user's tie to a lock: role, transfer flag, push switch and the lock's name and gateway.
 * Mirrors the doorLockUserRela table, which DoorLockUserRelaDao reads and writes field by field.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockUserRela implements Serializable {
	private long gatewayId;
	private int isPush;
	private long lockId;
	private String lockName;
	private int newTransfer;
	private int roleType;
	private int userId;

	public long getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}

	public int getIsPush() {
		return isPush;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

	public int getNewTransfer() {
		return newTransfer;
	}

	public void setNewTransfer(int newTransfer) {
		this.newTransfer = newTransfer;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
