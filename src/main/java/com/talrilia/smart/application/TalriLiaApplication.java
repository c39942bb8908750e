/*
 * Application base of the SDK. getAppContext gives the SDK's helpers the application of the
 * process, and startSdk - called once the user has accepted the privacy policy
 * (onPrivacyPolicyAllow) - starts the background parts: ProcessPayload turns received
 * frames into reply events, ServerReport answers pushes, a network change re-logs in a lost
 * connection, and the NTP clock offset is refreshed.
 */
package com.talrilia.smart.application;

import android.app.Application;
import android.content.Context;

import com.talrilia.smart.core.NetChangeHelper;
import com.talrilia.smart.core.NtpTimeThread;
import com.talrilia.smart.core.ProcessPayload;
import com.talrilia.smart.core.Reconnect;
import com.talrilia.smart.mina.MinaSocket;
import com.talrilia.smart.serverreport.ServerReport;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.util.StringUtil;

import java.lang.reflect.Method;

public class TalriLiaApplication extends Application {

	private static Context sAppContext;

	private static boolean sSdkStarted;

	private static Method sCurrentApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		sAppContext = getApplicationContext();
	}

	/**
	 * 进程当前的 Application（取不到时用 onCreate/startSdk 记下的）
	 */
	public static Context getAppContext() {
		try {
			if (sCurrentApplication == null) {
				sCurrentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
			}
			Object app = sCurrentApplication.invoke(null);
			if (app instanceof Context) {
				return (Context) app;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sAppContext;
	}

	/**
	 * 同意隐私政策后启动 SDK
	 */
	public void onPrivacyPolicyAllow() {
		startSdk(this);
	}

	public static synchronized void startSdk(Context context) {
		if (sSdkStarted) {
			return;
		}
		sSdkStarted = true;
		Context appContext = context.getApplicationContext();
		if (sAppContext == null) {
			sAppContext = appContext;
		}
		ProcessPayload.getInstance(appContext).register();
		ServerReport.getInstance(appContext);
		NetChangeHelper.getInstance(appContext).addListener(new NetChangeHelper.OnNetChangedListener() {
			@Override
			public void onNetChanged() {
				// 网络变化后已登录但连接断开时重新连接登录
				if (!StringUtil.isEmpty(TokenIdCache.getTokenId()) && !MinaSocket.isConnected()) {
					Reconnect.getInstance().reconnect(null);
				}
			}
		});
		new NtpTimeThread(appContext).start();
	}
}
