/*
 * Reply event of appGetGeeTestParam: the first-stage captcha parameters the server returned,
 * handed to the captcha dialog.
 */
package com.talrilia.smart.event;

import org.json.JSONObject;

public class AppGetGeeTestParamEvent extends BaseEvent {
	private JSONObject geetestResult;

	public AppGetGeeTestParamEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetGeeTestParamEvent(String method, int serial, int result, String errorMessage, JSONObject geetestResult) {
		super(method, serial, result, errorMessage);
		this.geetestResult = geetestResult;
	}

	public JSONObject getGeetestResult() {
		return geetestResult;
	}

	@Override
	public String toString() {
		return "AppGetGeeTestParamEvent [geetestResult=" + geetestResult + "]" + super.toString();
	}
}
