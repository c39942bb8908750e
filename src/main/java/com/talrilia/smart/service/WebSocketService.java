/*
 * Holds the cat-eye lock's live talk-back stream: a WebSocket (OkHttp) to the cloud's IoT server,
 * /talk/<logId>?secret=<mediaSecret> of the CatEyeVideoTalkInfo it was started with (a live talk
 * info has no mediaUrl; VideoRenderer takes one with a mediaUrl for a recording). Received frames
 * and once a second the number of bytes received go to the listener the bound screen sets;
 * sendVoiceMessage sends the encoded voice. The stream closes with the service.
 */
package com.talrilia.smart.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.bo.CatEyeVideoTalkInfo;
import com.talrilia.smart.bo.ServerInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WebSocketService extends Service {

	private static final String TAG = "WebSocketService";

	private final IBinder mBinder = new WebSocketBinder();
	private volatile IWebSocketListerner mListerner;
	private WebSocket mWebSocket;
	private Timer mTimer;
	private final AtomicLong mBytes = new AtomicLong();

	public class WebSocketBinder extends Binder {
		public WebSocketService getService() {
			return WebSocketService.this;
		}
	}

	public void setListerner(IWebSocketListerner listerner) {
		this.mListerner = listerner;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (mWebSocket == null && intent != null) {
			CatEyeVideoTalkInfo info = (CatEyeVideoTalkInfo) intent.getSerializableExtra(CatEyeVideoTalkInfo.class.getSimpleName());
			if (info != null) {
				// the live stream: on the cloud's IoT server, by logId and mediaSecret
				ServerInfo server = ServerInfoHelper.sharedServerInfoHelper().currentServerInfo();
				open("ws://" + server.getIotServer() + ":" + server.getIotPort() + "/talk/" + info.getLogId() + "?secret=" + info.getMediaSecret());
			}
		}
		return START_NOT_STICKY;
	}

	private void open(String url) {
		Log.d(TAG, "open " + url);
		mWebSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
			@Override
			public void onOpen(WebSocket webSocket, Response response) {
				IWebSocketListerner listener = mListerner;
				if (listener != null) {
					listener.onOpen();
				}
			}

			@Override
			public void onMessage(WebSocket webSocket, ByteString bytes) {
				mBytes.addAndGet(bytes.size());
				IWebSocketListerner listener = mListerner;
				if (listener != null) {
					listener.onMessage(bytes);
				}
			}

			@Override
			public void onFailure(WebSocket webSocket, Throwable t, Response response) {
				IWebSocketListerner listener = mListerner;
				if (listener != null) {
					listener.onError(response == null ? -1 : response.code(), String.valueOf(t.getMessage()));
				}
			}
		});
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				IWebSocketListerner listener = mListerner;
				long bytes = mBytes.getAndSet(0);
				if (listener != null) {
					listener.onTick(bytes);
				}
			}
		}, 1000, 1000);
	}

	/**
	 * 发送语音数据
	 */
	public void sendVoiceMessage(byte[] data) {
		if (mWebSocket != null && data != null) {
			mWebSocket.send(ByteString.of(data));
		}
	}

	@Override
	public void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mWebSocket != null) {
			mWebSocket.close(1000, null);
			mWebSocket = null;
		}
		super.onDestroy();
	}
}
