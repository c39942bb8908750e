/*
 * Reply event of appBellRingList: the bell rings the gateway offers (null when the reply has
 * no ringCollList).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.BellRing;

import java.util.List;

public class AppBellRingListEvent extends BaseEvent {
	private List<BellRing> bellRingList;

	public AppBellRingListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppBellRingListEvent(String method, int serial, int result, String errorMessage, List<BellRing> bellRingList) {
		super(method, serial, result, errorMessage);
		this.bellRingList = bellRingList;
	}

	public List<BellRing> getBellRingList() {
		return bellRingList;
	}

	@Override
	public String toString() {
		return "AppBellRingListEvent [bellRingList=" + bellRingList + "]" + super.toString();
	}
}
