/*
 * Reply event of "appSystemAppUpdate": the newest app version, or null when there is none.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.SystemAppUpdate;

/**
 * Wraps one update descriptor beside the envelope. It is fixed at construction and has only a
 * getter.
 */
public class AppSystemAppUpdateEvent extends BaseEvent {
	private SystemAppUpdate systemAppUpdate;

	/**
	 * Leaves systemAppUpdate null, which a reader cannot tell from a reply with no update unless
	 * it also checks getResult.
	 */
	public AppSystemAppUpdateEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppSystemAppUpdateEvent(String method, int serial, int result, String errorMessage, SystemAppUpdate systemAppUpdate) {
		super(method, serial, result, errorMessage);
		this.systemAppUpdate = systemAppUpdate;
	}

	public SystemAppUpdate getSystemAppUpdate() {
		return systemAppUpdate;
	}

	@Override
	public String toString() {
		return "AppSystemAppUpdateEvent [" + "systemAppUpdate=" + systemAppUpdate + "] " + super.toString();
	}
}
