/*
 * Reply event of "appLockKeyGroupDetail": the key group and the keys it holds.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.KeyGroupDetial;
import com.talrilia.smart.model.bo.KeyGroupInfo;

import java.util.List;

/**
 * Pairs a key group with a list of KeyGroupDetial entries; both are set together and nothing here
 * checks that the list belongs to the group.
 */
public class AppLockKeyGroupDetailEvent extends BaseEvent {
	private List<KeyGroupDetial> keyGroupDetial;
	private KeyGroupInfo keyGroupInfo;

	/**
	 * Both keyGroupDetial and keyGroupInfo stay null with this constructor.
	 */
	public AppLockKeyGroupDetailEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Takes the list first, then the group; the list is stored by reference without a copy.
	 */
	public AppLockKeyGroupDetailEvent(String method, int serial, int result, String errorMessage, List<KeyGroupDetial> keyGroupDetial, KeyGroupInfo keyGroupInfo) {
		super(method, serial, result, errorMessage);
		this.keyGroupDetial = keyGroupDetial;
		this.keyGroupInfo = keyGroupInfo;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes what other holders of the
	 * event see.
	 */
	public List<KeyGroupDetial> getKeyGroupDetial() {
		return keyGroupDetial;
	}

	public KeyGroupInfo getKeyGroupInfo() {
		return keyGroupInfo;
	}

	@Override
	public String toString() {
		return "AppLockKeyGroupDetailEvent [" + "keyGroupDetial=" + keyGroupDetial + ", " + "keyGroupInfo=" + keyGroupInfo + "] " + super.toString();
	}
}
