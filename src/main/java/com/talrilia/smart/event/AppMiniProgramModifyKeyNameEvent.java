/*
 * Reply event of the "appMiniProgramModifyKeyName" command: the result of renaming a mini-program temporary key.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppMiniProgramModifyKeyNameEvent extends BaseEvent {
	public AppMiniProgramModifyKeyNameEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
