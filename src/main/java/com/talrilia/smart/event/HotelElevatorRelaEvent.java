/*
 * Reply event of the elevator lock list of the hotel tools ("appGetHotelToolsElevatorLockList").
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.HotelLiftInfoList;

public class HotelElevatorRelaEvent extends BaseEvent {
	/**
	 * Holds the reply's list object as passed; the event keeps that reference rather than a copy.
	 */
	private HotelLiftInfoList hotelLiftInfoList;

	/**
	 * Leaves hotelLiftInfoList null, so getHotelLiftInfoList must be checked for null before use.
	 */
	public HotelElevatorRelaEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public HotelElevatorRelaEvent(String method, int serial, int result, String errorMessage, HotelLiftInfoList hotelLiftInfoList) {
		super(method, serial, result, errorMessage);
		this.hotelLiftInfoList = hotelLiftInfoList;
	}

	public HotelLiftInfoList getHotelLiftInfoList() {
		return hotelLiftInfoList;
	}

	@Override
	public String toString() {
		// Unlike the event classes above, a space follows the closing bracket before the base
		// class's text.
		return "HotelElevatorRelaEvent [" + "hotelLiftInfoList=" + hotelLiftInfoList + "] " + super.toString();
	}
}
