/*
 * Reply event of "appGetHotelToolsRelaLockList": the hotel locks the tool may open.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.HotelLockInfoList;

public class HotelToolsRelaEvent extends BaseEvent {
	/**
	 * Filled only by the five-argument constructor; null when the reply was built without a list.
	 */
	private HotelLockInfoList hotelLockInfoList;

	/**
	 * This variant gives no lock list, so getHotelLockInfoList returns null for events made this
	 * way.
	 */
	public HotelToolsRelaEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public HotelToolsRelaEvent(String method, int serial, int result, String errorMessage, HotelLockInfoList hotelLockInfoList) {
		super(method, serial, result, errorMessage);
		this.hotelLockInfoList = hotelLockInfoList;
	}

	public HotelLockInfoList getHotelLockInfoList() {
		return hotelLockInfoList;
	}

	@Override
	public String toString() {
		// Bracketed field text, one space, then the base class's string.
		return "HotelToolsRelaEvent [" + "hotelLockInfoList=" + hotelLockInfoList + "] " + super.toString();
	}
}
