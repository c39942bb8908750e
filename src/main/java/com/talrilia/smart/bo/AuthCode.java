/*
 * One Bluetooth authorisation code of a lock with its kind: 1 root (administrator), 2 ordinary
 * user, 3 temporary user. BleJoinUp and the add-lock screen build the three codes read from the
 * lock's DNA and send them inside a DoorLockAuthCode; the names are the JSON names the server
 * uses for these values (authCode, authCodtType).
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class AuthCode implements Serializable {
	private String authCode;		//授权码
	private int authCodtType;		//授权码类型 1 ROOT 2 普通用户 3 临时用户

	public AuthCode(String authCode, int authCodtType) {
		this.authCode = authCode;
		this.authCodtType = authCodtType;
	}

	public String getAuthCode() {
		return authCode;
	}

	public int getAuthCodtType() {
		return authCodtType;
	}
}
