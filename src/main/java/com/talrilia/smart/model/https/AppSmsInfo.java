/*
 * Asks the server to send a verification code by SMS (appSmsInfo) or by e-mail (appEmailCode),
 * for sign-up, password reset or binding a phone to a third-party account. The reply is a plain
 * BaseEvent with the method name and result.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppSmsInfo extends HttpsBaseRequest {

	private String method = "appSmsInfo";

	public void appSmsInfo(AppSmsInfoType type, String phone, String uuid, int countryCode) {
		method = "appSmsInfo";
		doRequestAsync(CmdManage.appSmsInfo(type, phone, uuid, countryCode));
	}

	public void appEmailCode(AppSmsInfoType type, String email, String uuid, int countryCode) {
		method = "appEmailCode";
		doRequestAsync(CmdManage.appEmailCode(type, email, uuid, countryCode));
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		return new BaseEvent(method, serial, resultCode, reason);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new BaseEvent(method, serial, errorCode, errorMsg);
	}
}
