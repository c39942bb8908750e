/*
 * A push telling an applicant how the lock administrator decided on the request to join a lock:
 * the decision (auditHandle) and role, and on approval the lock, its gateway and the related user.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.UserRelation;

import java.io.Serializable;

public class AuditDoorLockUserRelaPush implements Serializable {
	private int auditHandle;
	private DoorLockGateway doorLockGateway;
	private ServerDoorLockInfo serverDoorLockInfo;
	private String noPass;
	private int roleType;
	private UserRelation userRelation;

	public int getAuditHandle() {
		return auditHandle;
	}

	public void setAuditHandle(int auditHandle) {
		this.auditHandle = auditHandle;
	}

	public DoorLockGateway getDoorLockGateway() {
		return doorLockGateway;
	}

	public void setDoorLockGateway(DoorLockGateway doorLockGateway) {
		this.doorLockGateway = doorLockGateway;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	public void setServerDoorLockInfo(ServerDoorLockInfo serverDoorLockInfo) {
		this.serverDoorLockInfo = serverDoorLockInfo;
	}

	public String getNoPass() {
		return noPass;
	}

	public void setNoPass(String noPass) {
		this.noPass = noPass;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public UserRelation getUserRelation() {
		return userRelation;
	}

	public void setUserRelation(UserRelation userRelation) {
		this.userRelation = userRelation;
	}

}
