/*
 * Reply event of appGetBindCode: the code an NB lock is bound with (null when absent).
 */
package com.talrilia.smart.event;

public class AppGetBindCodeEvent extends BaseEvent {
	private String code;

	public AppGetBindCodeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetBindCodeEvent(String method, int serial, int result, String errorMessage, String code) {
		super(method, serial, result, errorMessage);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return "AppGetBindCodeEvent [code=" + code + "]" + super.toString();
	}
}
