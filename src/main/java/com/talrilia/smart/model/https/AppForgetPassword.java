/*
 * Sets a new password for an account that forgot it (appForgetPassword), proven by the
 * verification code the server sent. accountType 1 is a phone, 2 an e-mail.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppForgetPassword extends HttpsBaseRequest {

	public void appForgetPassword(int accountType, String accountName, String password, String code, int countryCode, String uuid) {
		doRequestAsync(CmdManage.appForgetPassword(accountType, accountName, password, code, countryCode, uuid));
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		return new BaseEvent("appForgetPassword", serial, resultCode, reason);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new BaseEvent("appForgetPassword", serial, errorCode, errorMsg);
	}
}
