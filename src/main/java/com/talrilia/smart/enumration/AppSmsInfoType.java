/*
 * Purpose of a verification code sent by SMS or e-mail; value() is the "flag" field of appSmsInfo/appEmailCode.
 */
package com.talrilia.smart.enumration;

public enum AppSmsInfoType {
	/** 注册 */
	REGISTER(1),
	/** 忘记密码 */
	FORGET(2),
	/** 注册并登录（第三方账号绑定手机） */
	REGISTER_LOGIN(3);

	private final int value;

	AppSmsInfoType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
