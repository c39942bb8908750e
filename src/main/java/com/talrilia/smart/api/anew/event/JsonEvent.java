/*
 * Reply event for a method ProcessPayload has no typed event for: the envelope and the raw data
 * object, which the requesting class parses itself (getParam).
 */
package com.talrilia.smart.api.anew.event;

import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class JsonEvent extends BaseEvent {

	private final JSONObject param;

	public JsonEvent(String method, int serial, int result, String errorMessage, JSONObject param) {
		super(method, serial, result, errorMessage);
		this.param = param;
	}

	public JSONObject getParam() {
		return param;
	}

	@Override
	public String toString() {
		return "JsonEvent [param=" + param + "] " + super.toString();
	}
}
