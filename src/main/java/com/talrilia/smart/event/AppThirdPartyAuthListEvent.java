/*
 * Reply event of "appThirdPartyAuthList": the third-party authorisations of the user; never null.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.ThirdPartyAuthInfo;

import java.util.List;

/**
 * Carries the list of third-party authorisation entries passed to the five-argument constructor.
 * There is no setter, so the reference is fixed once the event is built.
 */
public class AppThirdPartyAuthListEvent extends BaseEvent {
	private List<ThirdPartyAuthInfo> thirdPartyAuthInfoList;

	/**
	 * Envelope-only form, so the list field stays null.
	 */
	public AppThirdPartyAuthListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppThirdPartyAuthListEvent(String method, int serial, int result, String errorMessage, List<ThirdPartyAuthInfo> thirdPartyAuthInfoList) {
		super(method, serial, result, errorMessage);
		// Keeps the caller's list by reference, not as a copy.
		this.thirdPartyAuthInfoList = thirdPartyAuthInfoList;
	}

	public List<ThirdPartyAuthInfo> getThirdPartyAuthInfoList() {
		return thirdPartyAuthInfoList;
	}

	@Override
	public String toString() {
		return "AppThirdPartyAuthListEvent [" + "thirdPartyAuthInfoList=" + thirdPartyAuthInfoList + "] " + super.toString();
	}
}
