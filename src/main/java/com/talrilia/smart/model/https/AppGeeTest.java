/*
 * First step of the Geetest captcha (appGetGeeTestParam): the server's parameters for the captcha
 * dialog, handed over as the data object.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.event.AppGetGeeTestParamEvent;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppGeeTest extends HttpsBaseRequest {

	public void appGetGeeTestParam() {
		doRequestAsync(CmdManage.appGetGeeTestParam());
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		return new AppGetGeeTestParamEvent("appGetGeeTestParam", serial, resultCode, reason, data);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new AppGetGeeTestParamEvent("appGetGeeTestParam", serial, errorCode, errorMsg);
	}
}
