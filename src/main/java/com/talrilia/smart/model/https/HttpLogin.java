/*
 * Logs in over the HTTP API (appLogin) with account and password, with a QQ account, or with a QQ
 * account plus a phone to bind. The server's tokenId and user are stored; then the HSP socket is
 * opened and logged in with that token (AppHspLogin), after the IoT server's address has been read
 * (ServerInfoHelper). The listener gets an AppLoginEvent: with the token when both steps worked,
 * without a token when a QQ account has no phone yet (the app then asks for one), or the error
 * (a failed socket log-in drops the stored token again).
 */
package com.talrilia.smart.model.https;

import com.talrilia.smart.api.IServerInfoHelperCallback;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.HttpsCommand;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.enumration.LoginType;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.model.hsp.AppHspLogin;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.MD5;
import com.talrilia.smart.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogin extends HttpsBaseRequest {

	/**
	 * 账号密码登录
	 */
	public void login(String account, String password, String channelId, String uuid) {
		doRequestAsync(CmdManage.appHttpLoginByNew(LoginType.PASSWORD_LOGIN.value(), account, MD5.encryptMD5(password),
				null, channelId, Constant.getDESKeyStr(), uuid, 0));
	}

	/**
	 * QQ 登录
	 */
	public void loginQQ(String openId, String channelId, String uuid) {
		doRequestAsync(CmdManage.appHttpLoginByNew(LoginType.QQ_LOGIN.value(), null, null,
				openId, channelId, Constant.getDESKeyStr(), uuid, 0));
	}

	/**
	 * QQ 登录并绑定手机号（验证码 code）
	 */
	public void loginQQSetPhone(String phone, int countryCode, String code, String openId, String channelId, String uuid) {
		HttpsCommand cmd = CmdManage.appHttpLoginByNew(LoginType.QQ_LOGIN.value(), phone, null,
				openId, channelId, Constant.getDESKeyStr(), uuid, countryCode);
		if (cmd != null) {
			try {
				cmd.getJsonObject().getJSONObject("data").put("code", code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		doRequestAsync(cmd);
	}

	@Override
	protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) throws Exception {
		String oldAppId = null;
		UserInfo userInfo = null;
		if (data != null) {
			if (!data.isNull("oldAppId")) {
				oldAppId = data.getString("oldAppId");
			}
			if (!data.isNull("userInfo")) {
				userInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"), UserInfo.class);
			}
		}
		return new AppLoginEvent("appLogin", serial, resultCode, reason, tokenId, oldAppId, userInfo);
	}

	@Override
	protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
		return new AppLoginEvent("appLogin", serial, errorCode, errorMsg);
	}

	@Override
	protected void onResult(BaseEvent event) {
		final AppLoginEvent httpEvent = (AppLoginEvent) event;
		if (httpEvent.getResult() != 0 || StringUtil.isEmpty(httpEvent.getTokenId())) {
			returnListener(httpEvent);
			return;
		}
		TokenIdCache.saveTokenId(httpEvent.getTokenId());
		if (httpEvent.getUserInfo() != null) {
			UserIdCache.saveUserId(httpEvent.getUserInfo().getUserId());
		}
		// 取得 IoT 服务器地址后用 tokenId 登录长连接
		ServerInfoHelper.sharedServerInfoHelper().start(new IServerInfoHelperCallback() {
			@Override
			public void onFinish() {
				AppHspLogin hspLogin = new AppHspLogin();
				hspLogin.setEventDataListener(new EventDataListener() {
					@Override
					public void eventReturned(BaseEvent hspEvent) {
						if (hspEvent.getResult() == 0) {
							returnListener(httpEvent);
						} else {
							// 长连接登录失败：登录未完成
							TokenIdCache.clear();
							UserIdCache.clear();
							returnListener(hspEvent);
						}
					}
				});
				hspLogin.appLoginByTokenId(httpEvent.getTokenId(), String.valueOf(UserIdCache.getUserId()));
			}
		});
	}
}
