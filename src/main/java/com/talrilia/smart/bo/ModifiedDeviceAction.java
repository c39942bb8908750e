/*
 * One changed device action (push or linkage switch) of a user on a lock, sent with Gson in
 * appLockActionAuthorization.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class ModifiedDeviceAction implements Serializable {
	private int actionId;
	private int actionType;
	private int modifyType;

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getModifyType() {
		return modifyType;
	}

	public void setModifyType(int modifyType) {
		this.modifyType = modifyType;
	}

}
