/*
 * Reply event of the "appMiniProgramTempKeyDel" command: the result of deleting a mini-program temporary key.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppMiniProgramTempKeyDelEvent extends BaseEvent {
	public AppMiniProgramTempKeyDelEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
