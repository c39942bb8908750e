/*
 * How the account logs in (loginType field of appLogin): with a password or a third-party account.
 */
package com.talrilia.smart.enumration;

public enum LoginType {
	/** 账号密码登录 */
	PASSWORD_LOGIN(1),
	/** QQ登录 */
	QQ_LOGIN(3);

	private final int value;

	LoginType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
