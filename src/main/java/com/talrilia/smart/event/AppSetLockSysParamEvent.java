/*
 * Reply event of the "appSetLockSysParam" command: the result of setting a lock's system parameters through the cloud.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppSetLockSysParamEvent extends BaseEvent {
	public AppSetLockSysParamEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
