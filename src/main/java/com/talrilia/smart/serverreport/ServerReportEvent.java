/*
 * One push of the server as ProcessPayload hands it to ServerReport: the push method, its serial
 * (answered in the reply), the onlineType of the envelope, the result code, and the push's values
 * in a map under fixed keys.
 */
package com.talrilia.smart.serverreport;

import java.util.HashMap;

public class ServerReportEvent {

	private String method;
	private int serial;
	private int onlineType;
	private int resultCode;
	private HashMap<String, Object> hashMap;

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

	public int getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(int onlineType) {
		this.onlineType = onlineType;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public HashMap<String, Object> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<String, Object> hashMap) {
		this.hashMap = hashMap;
	}

	@Override
	public String toString() {
		return "ServerReportEvent [method=" + method + ", serial=" + serial + ", onlineType=" + onlineType
				+ ", resultCode=" + resultCode + ", hashMap=" + hashMap + "]";
	}
}
