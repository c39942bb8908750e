/*
 * Registers a new account (appUsersSignUp) with a phone number or e-mail, the verification code the
 * server sent and a password (sent as MD5). accountType 1 is a phone, 2 an e-mail.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppUsersSignUp extends HttpsBaseRequest {

	public void appUsersSignUp(int accountType, String accountName, String password, String code, int countryCode, String uuid) {
		doRequestAsync(CmdManage.appUsersSignUp(accountType, accountName, password, code, countryCode, uuid));
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		return new BaseEvent("appUsersSignUp", serial, resultCode, reason);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new BaseEvent("appUsersSignUp", serial, errorCode, errorMsg);
	}
}
