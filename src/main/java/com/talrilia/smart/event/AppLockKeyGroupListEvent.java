/*
 * Reply event of "appLockKeyGroupList": the key groups (users) of a lock; never null.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.KeyGroupInfo;

import java.util.List;

/**
 * Holds the lock's key groups as one list beside the envelope.
 */
public class AppLockKeyGroupListEvent extends BaseEvent {
	private List<KeyGroupInfo> keyGroup;

	/**
	 * With this constructor keyGroup is null; only the five-argument constructor provides a list.
	 */
	public AppLockKeyGroupListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockKeyGroupListEvent(String method, int serial, int result, String errorMessage, List<KeyGroupInfo> keyGroup) {
		super(method, serial, result, errorMessage);
		// The reference is stored as given, without a copy or a null check.
		this.keyGroup = keyGroup;
	}

	public List<KeyGroupInfo> getKeyGroup() {
		return keyGroup;
	}

	@Override
	public String toString() {
		// The list prints through its own toString.
		return "AppLockKeyGroupListEvent [" + "keyGroup=" + keyGroup + "] " + super.toString();
	}
}
