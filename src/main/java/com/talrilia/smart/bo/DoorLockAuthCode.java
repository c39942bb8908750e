/*
 * The secrets a newly added Bluetooth lock hands over: its DNA AES key and its authorisation
 * codes. CmdManage sends it with Gson as "doorLockAuthCode" when a lock is added or its codes
 * change, so the field names are the JSON names (aesKey as in the server's own replies).
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.List;

public class DoorLockAuthCode implements Serializable {
	private String aesKey;				//DNA动态密码生成Key
	private List<AuthCode> authCodes;	//授权码列表

	public DoorLockAuthCode(String aesKey, List<AuthCode> authCodes) {
		this.aesKey = aesKey;
		this.authCodes = authCodes;
	}

	public String getAesKey() {
		return aesKey;
	}

	public List<AuthCode> getAuthCodes() {
		return authCodes;
	}
}
