/*
 * One HSP command for the TCP connection: method, serial, the JSON it carries and the framed bytes
 * (12-byte header plus body) that MinaSocket writes. CmdManage fills it.
 */
package com.talrilia.smart.core;

import org.json.JSONObject;

public class Command {

	private String method;
	private int serial;
	private byte[] message;
	private JSONObject jsonObject;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public byte[] getMessage() {
		return message;
	}

	public void setMessage(byte[] message) {
		this.message = message;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	@Override
	public String toString() {
		return "Command [method=" + method + ", serial=" + serial + ", json=" + jsonObject + "]";
	}
}
