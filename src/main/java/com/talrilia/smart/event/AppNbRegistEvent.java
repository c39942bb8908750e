/*
 * Reply event of "appNBRegister": the module mark the server gave the NB lock.
 */
package com.talrilia.smart.event;

public class AppNbRegistEvent extends BaseEvent {
	private int moudleMark;

	public AppNbRegistEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppNbRegistEvent(String method, int serial, int result, String errorMessage, int moudleMark) {
		super(method, serial, result, errorMessage);
		this.moudleMark = moudleMark;
	}

	public int getMoudleMark() {
		return moudleMark;
	}

	@Override
	public String toString() {
		return "AppNbRegistEvent [" + "moudleMark=" + moudleMark + "] " + super.toString();
	}
}
