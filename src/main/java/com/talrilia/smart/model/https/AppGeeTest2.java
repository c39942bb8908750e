/*
 * Second step of the Geetest captcha (appGeeTestSecond): the server checks the captcha's answer and
 * replies with {status, uuid}; the uuid then goes with the code, sign-up and login requests.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.event.AppGetGeeTestParam2Event;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppGeeTest2 extends HttpsBaseRequest {

	public void appGeeTestSecond(String challenge, String validate, String seccode) {
		doRequestAsync(CmdManage.appGeeTestSecond(challenge, validate, seccode));
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		return new AppGetGeeTestParam2Event("appGeeTestSecond", serial, resultCode, reason, data == null ? null : data.toString());
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new AppGetGeeTestParam2Event("appGeeTestSecond", serial, errorCode, errorMsg);
	}
}
