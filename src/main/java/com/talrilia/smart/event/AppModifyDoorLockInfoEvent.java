/*
 * Reply event of the "appModifyDoorLockInfo" command: the lock info after the change and the
 * changed fields. NB locks relay it through appNBResponsePush (serial -1, id = device id).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ModifyDoorLockInfoModifyBase;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

/**
 * Holds the reply envelope plus two payload objects and a numeric id. The four-argument
 * constructor leaves both payloads null; the six-argument one sets them. Neither constructor
 * touches id, so it reads 0 until setId is called.
 */
public class AppModifyDoorLockInfoEvent extends BaseEvent {
	private ServerDoorLockInfo serverDoorLockInfo;
	private ModifyDoorLockInfoModifyBase doorLockInfoModifyBase;
	/**
	 * Defaults to 0. Only setId changes it, unlike the two payload fields, which only the
	 * constructor sets.
	 */
	private long id;

	/**
	 * Envelope-only form, so both payload getters return null.
	 */
	public AppModifyDoorLockInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppModifyDoorLockInfoEvent(String method, int serial, int result, String errorMessage, ServerDoorLockInfo serverDoorLockInfo, ModifyDoorLockInfoModifyBase doorLockInfoModifyBase) {
		super(method, serial, result, errorMessage);
		this.serverDoorLockInfo = serverDoorLockInfo;
		this.doorLockInfoModifyBase = doorLockInfoModifyBase;
	}

	public ServerDoorLockInfo getServerDoorLockInfo() {
		return serverDoorLockInfo;
	}

	public ModifyDoorLockInfoModifyBase getDoorLockInfoModifyBase() {
		return doorLockInfoModifyBase;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Appends the base envelope text after this class's fields, giving for example
		// "AppModifyDoorLockInfoEvent [... id=0] BaseEvent [method=...]".
		return "AppModifyDoorLockInfoEvent [" + "serverDoorLockInfo=" + serverDoorLockInfo + ", " + "doorLockInfoModifyBase=" + doorLockInfoModifyBase + ", " + "id=" + id + "] " + super.toString();
	}
}
