/*
 * Log-in on the HSP socket ("appLogin", sent in plain text as the first command of a connection):
 * with the token the HTTP login gave (appLoginByTokenId, and appReconnectLogin for the shared
 * reconnect), with account and password, or with a third-party account. MinaSocket connects first
 * when needed. On success the token and user id are stored and the heartbeat starts; the result
 * goes to onLoginResult (Reconnect overrides it) and to the EventDataListener as the AppLoginEvent.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.enumration.LoginType;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.sharedpreference.HXChannelIdCache;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHspLogin extends BaseRequest {

	private static final String TAG = AppHspLogin.class.getSimpleName();

	/**
	 * 用 tokenId 登录
	 */
	public void appLoginByTokenId(String tokenId, String userId) {
		doRequestAsync(CmdManage.appHspLoginByNew(null, null, null, tokenId, HXChannelIdCache.getAliChannelId(),
				Constant.getDESKeyStr(), null, null, 0, LoginType.PASSWORD_LOGIN.value()));
	}

	/**
	 * 断线重连后用保存的 tokenId 重新登录
	 */
	public void appReconnectLogin() {
		appLoginByTokenId(TokenIdCache.getTokenId(), String.valueOf(UserIdCache.getUserId()));
	}

	/**
	 * 第三方登录
	 */
	public void doLoginByThird(LoginType loginType, String openId, String nickName, String accessToken, String thumbUrl, int type) {
		doRequestAsync(CmdManage.appHspLoginByNew(nickName, accessToken, openId, null, HXChannelIdCache.getAliChannelId(),
				Constant.getDESKeyStr(), null, null, 0, loginType.value()));
	}

	/**
	 * 邮箱或手机号登录，passwd 为 MD5 值（QQ 登录时为原值）
	 */
	public void appHspLoginByEmail(String email, String passwd, String areaCode, String mobilePhone, String verificationCode,
								   int token_id, String appDeviceId, LoginType loginType) {
		String account = StringUtil.isEmpty(email) ? mobilePhone : email;
		int countryCode = 0;
		if (StringUtil.isNumber(areaCode)) {
			countryCode = Integer.parseInt(areaCode);
		}
		doRequestAsync(CmdManage.appHspLoginByNew(account, passwd, null, null, HXChannelIdCache.getAliChannelId(),
				Constant.getDESKeyStr(), null, null, countryCode, loginType.value()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppLoginEvent event) {
		if (needProcess(event)) {
			Log.d(TAG, "onEventMainThread()-event:" + event);
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				if (!StringUtil.isEmpty(event.getTokenId())) {
					TokenIdCache.saveTokenId(event.getTokenId());
				}
				UserInfo userInfo = event.getUserInfo();
				if (userInfo != null) {
					UserIdCache.saveUserId(userInfo.getUserId());
					UserInfoDao.updateUserInfo(userInfo);
				}
				Heartbeat.getInstance().startHeartbeat();
			}
			onLoginResult(event.getSerial(), event.getResult());
			returnListener(event);
		}
	}

	@Override
	protected void onException(int serial, int errorCode, String errorMsg) {
		onLoginResult(serial, errorCode);
		returnException(errorCode, new AppLoginEvent("appLogin", serial, errorCode, errorMsg));
	}

	/**
	 * 登录结果，0 为成功
	 */
	public void onLoginResult(int serial, int result) {
	}
}
