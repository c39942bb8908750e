/*
 * Holds the server information the SDK connects to. It starts from ServerInfoDao's ServerInfo; the
 * setting "talrilia.cloud.url" (a system property, e.g. http://127.0.0.1:8080/commonapi), when set,
 * is the ServerInfo's httpServer, the URL of the HTTP API. start() asks that API for the IoT
 * server of the account's area (appGetServer: iotServer, iotPort, serverArea), keeps it as the
 * current ServerInfo, stores it with ServerInfoDao and the area with ServerAreaCache, and then
 * calls back on the main thread, also when the request failed.
 */
package com.talrilia.smart.api;

import android.util.Log;

import com.talrilia.smart.bo.ServerInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.https.HttpsBaseRequest;
import com.talrilia.smart.sharedpreference.ServerAreaCache;
import com.talrilia.smart.util.StringUtil;

import org.json.JSONObject;

public class ServerInfoHelper {

	private static final String TAG = "ServerInfoHelper";

	/** 云端 HTTP 接口地址的设置项 */
	public static final String CLOUD_URL_SETTING = "talrilia.cloud.url";

	private static ServerInfoHelper sHelper;

	/** appGetServer 得到的 IoT 服务器 */
	private volatile String mIotServer;
	private volatile int mIotPort;

	public static synchronized ServerInfoHelper sharedServerInfoHelper() {
		if (sHelper == null) {
			sHelper = new ServerInfoHelper();
		}
		return sHelper;
	}

	/**
	 * 当前服务器信息
	 */
	public ServerInfo currentServerInfo() {
		ServerInfo serverInfo = ServerInfoDao.currentServerInfo();
		String url = System.getProperty(CLOUD_URL_SETTING);
		if (!StringUtil.isEmpty(url)) {
			serverInfo.setHttpServer(url);
		}
		if (!StringUtil.isEmpty(mIotServer)) {
			serverInfo.setIotServer(mIotServer);
			serverInfo.setIotPort(mIotPort);
		}
		return serverInfo;
	}

	/**
	 * 从服务器获取 IoT 服务器信息，完成后回调
	 */
	public void start(final IServerInfoHelperCallback callback) {
		new HttpsBaseRequest() {
			{
				doRequestAsync(CmdManage.getServerInfo());
			}

			@Override
			protected BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) {
				if (resultCode == 0 && data != null && !data.isNull("iotServer")) {
					ServerInfo serverInfo = currentServerInfo();
					serverInfo.setIotServer(data.optString("iotServer"));
					serverInfo.setIotPort(data.optInt("iotPort", serverInfo.getIotPort()));
					mIotPort = serverInfo.getIotPort();
					mIotServer = serverInfo.getIotServer();
					ServerInfoDao.updateCurrentServerInfo(serverInfo);
					if (!data.isNull("serverArea")) {
						ServerAreaCache.saveServerArea(data.optString("serverArea"));
					}
				} else {
					Log.e(TAG, "appGetServer failed: " + resultCode + " " + reason);
				}
				return new BaseEvent("appGetServer", serial, resultCode, reason);
			}

			@Override
			protected BaseEvent onFailure(int serial, int errorCode, String errorMsg) {
				return new BaseEvent("appGetServer", serial, errorCode, errorMsg);
			}

			@Override
			protected void onResult(BaseEvent event) {
				if (callback != null) {
					callback.onFinish();
				}
			}
		};
	}
}
