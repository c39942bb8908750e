/*
 * Reads the system environment from the server (appSystemEnv): the URLs of the about-us page and
 * of the user agreement, which the launcher caches.
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.event.AppSmstemEnvEvent;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

public class AppSystemEnv extends HttpsBaseRequest {

	public void appSystemEnv() {
		doRequestAsync(CmdManage.appSystemEnv());
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
		String aboutUsUrl = null;
		String agreementUrl = null;
		if (data != null) {
			aboutUsUrl = data.isNull("aboutUsUrl") ? null : data.optString("aboutUsUrl");
			agreementUrl = data.isNull("agreementUrl") ? null : data.optString("agreementUrl");
		}
		return new AppSmstemEnvEvent("appSystemEnv", serial, resultCode, reason, aboutUsUrl, agreementUrl);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new AppSmstemEnvEvent("appSystemEnv", serial, errorCode, errorMsg);
	}
}
