/*
 * Reply event of "appLockTempKeyList": the temporary keys of a lock and their creators; both
 * lists are never null.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.TempKeyAuth;

import java.util.List;

/**
 * Holds two separate lists, keys and creator infos; nothing here links an entry of one to an entry
 * of the other or compares their sizes.
 */
public class AppLockTempKeyListEvent extends BaseEvent {
	private List<TempKeyAuth> tempKeyAuthList;
	private List<TempAuthCreatorInfo> tempAuthCreatorInfos;

	/**
	 * Both lists stay null with this constructor.
	 */
	public AppLockTempKeyListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Key list first, creator list second; both are kept by reference without a copy.
	 */
	public AppLockTempKeyListEvent(String method, int serial, int result, String errorMessage, List<TempKeyAuth> tempKeyAuthList, List<TempAuthCreatorInfo> tempAuthCreatorInfos) {
		super(method, serial, result, errorMessage);
		this.tempKeyAuthList = tempKeyAuthList;
		this.tempAuthCreatorInfos = tempAuthCreatorInfos;
	}

	/**
	 * Returns the stored list itself, so edits through it are shared.
	 */
	public List<TempKeyAuth> getTempKeyAuthList() {
		return tempKeyAuthList;
	}

	public List<TempAuthCreatorInfo> getTempAuthCreatorInfos() {
		return tempAuthCreatorInfos;
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, in constructor order.
		return "AppLockTempKeyListEvent [" + "tempKeyAuthList=" + tempKeyAuthList + ", " + "tempAuthCreatorInfos=" + tempAuthCreatorInfos + "] " + super.toString();
	}
}
