/*
 * Reply event of "appLockSingleKeyDetail": one temporary key and who created it.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.TempKeyAuth;

/**
 * Pairs one TempKeyAuth with one TempAuthCreatorInfo; both are set only together, by the
 * six-argument constructor.
 */
public class AppLockSingleKeyDetailEvent extends BaseEvent {
	private TempKeyAuth tempKeyAuth;
	private TempAuthCreatorInfo tempAuthCreatorInfo;

	/**
	 * Both the key and its creator info stay null.
	 */
	public AppLockSingleKeyDetailEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * The key comes before its creator info; neither is checked, so either may still be null with
	 * this constructor.
	 */
	public AppLockSingleKeyDetailEvent(String method, int serial, int result, String errorMessage, TempKeyAuth tempKeyAuth, TempAuthCreatorInfo tempAuthCreatorInfo) {
		super(method, serial, result, errorMessage);
		this.tempKeyAuth = tempKeyAuth;
		this.tempAuthCreatorInfo = tempAuthCreatorInfo;
	}

	public TempKeyAuth getTempKeyAuth() {
		return tempKeyAuth;
	}

	public TempAuthCreatorInfo getTempAuthCreatorInfo() {
		return tempAuthCreatorInfo;
	}

	@Override
	public String toString() {
		// Prints the key, then the creator info, then BaseEvent's text after a space.
		return "AppLockSingleKeyDetailEvent [" + "tempKeyAuth=" + tempKeyAuth + ", " + "tempAuthCreatorInfo=" + tempAuthCreatorInfo + "] " + super.toString();
	}
}
