/*
 * Event that reports the outcome of binding a gateway from the app. It carries BaseEvent's type,
 * flag and error fields plus an integer success flag and the DoorLockGateway involved. Both extra
 * fields can be changed later through their setters.
 */
package com.talrilia.smart.inner;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.event.BaseEvent;

public class AppBindingGatewayEvent extends BaseEvent{
	private int successFlag;
	private DoorLockGateway doorLockGateway;
	/**
	 * Error-only form. successFlag keeps its default of 0 and doorLockGateway stays null until the
	 * setters are called.
	 */
	public AppBindingGatewayEvent(String typeDescription, int flag,
			int errCode, String errDescription) {
		super(typeDescription, flag, errCode, errDescription);
	}
	
	public AppBindingGatewayEvent(String typeDescription, int flag,
			int errCode, String errDescription, int successFlag,DoorLockGateway doorLockGateway) {
		super(typeDescription, flag, errCode, errDescription);
		this.successFlag = successFlag;
		this.doorLockGateway = doorLockGateway;
	}
	public int getSuccessFlag() {
		return successFlag;
	}
	public void setSuccessFlag(int successFlag) {
		this.successFlag = successFlag;
	}
	public DoorLockGateway getDoorLockGateway() {
		return doorLockGateway;
	}
	public void setDoorLockGateway(DoorLockGateway doorLockGateway) {
		this.doorLockGateway = doorLockGateway;
	}
	@Override
	public String toString() {
		return "AppBindingGatewayEvent [successFlag=" + successFlag
				+ "doorLockGateway = " + doorLockGateway + "]" + super.toString();
	}
	
	
	
}
