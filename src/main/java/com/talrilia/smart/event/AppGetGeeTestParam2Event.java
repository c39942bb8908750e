/*
 * Reply event of appGeeTestSecond: the server's answer to the solved captcha as JSON text;
 * its status and uuid are read by the screens.
 */
package com.talrilia.smart.event;

public class AppGetGeeTestParam2Event extends BaseEvent {
	private String jsonData;

	public AppGetGeeTestParam2Event(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetGeeTestParam2Event(String method, int serial, int result, String errorMessage, String jsonData) {
		super(method, serial, result, errorMessage);
		this.jsonData = jsonData;
	}

	public String getJsonData() {
		return jsonData;
	}

	@Override
	public String toString() {
		return "AppGetGeeTestParam2Event [jsonData=" + jsonData + "]" + super.toString();
	}
}
