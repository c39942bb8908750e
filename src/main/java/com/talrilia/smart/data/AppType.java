/*
 * Kind of client app, sent as appType in the login command.
 */
package com.talrilia.smart.data;

public enum AppType {
	/** 安卓 */
	ANDROID(2);

	private final int value;

	AppType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
