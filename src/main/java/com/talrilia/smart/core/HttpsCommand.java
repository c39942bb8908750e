/*
 * One command of the HTTP API (login, codes, sign-up, forget password, system env, geetest, server
 * info): method, serial (msgId) and the JSON body {msgId, appCom, method, tokenId?, data} that the
 * model/https requests POST to the server's URL. CmdManage fills it.
 */
package com.talrilia.smart.core;

import org.json.JSONObject;

public class HttpsCommand {

	private String method;
	private int serial;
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

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	@Override
	public String toString() {
		return "HttpsCommand [method=" + method + ", serial=" + serial + ", json=" + jsonObject + "]";
	}
}
