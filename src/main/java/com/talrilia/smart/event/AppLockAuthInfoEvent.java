/*
 * Reply event of "appLockAuthInfo": the caller's key group on an apartment lock, and whether the
 * other keys must be searched (added by type 3 while the group is still in state 9).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.KeyGroupInfo;

public class AppLockAuthInfoEvent extends BaseEvent {
	private KeyGroupInfo keyGroupInfo;
	private boolean needSearchOtherKey;

	public AppLockAuthInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockAuthInfoEvent(String method, int serial, int result, String errorMessage, KeyGroupInfo keyGroupInfo, boolean needSearchOtherKey) {
		super(method, serial, result, errorMessage);
		this.keyGroupInfo = keyGroupInfo;
		this.needSearchOtherKey = needSearchOtherKey;
	}

	public KeyGroupInfo getKeyGroupInfo() {
		return keyGroupInfo;
	}

	public boolean isNeedSearchOtherKey() {
		return needSearchOtherKey;
	}

	@Override
	public String toString() {
		return "AppLockAuthInfoEvent [" + "keyGroupInfo=" + keyGroupInfo + ", " + "needSearchOtherKey=" + needSearchOtherKey + "] " + super.toString();
	}
}
