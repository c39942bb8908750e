/*
 * Keeps the HSP connection alive after login: sends the header-only "heartBeat" command at once and
 * then every HEARTBEAT_INTERVAL on the main looper. ProcessPayload answers each reply with a
 * HeartbeatEvent. When the socket is down the heartbeat goes through the shared reconnect like any
 * request; when a heartbeat gets no answer the connection is taken as dead and closed, so the next
 * beat reconnects and logs in again. One process-wide instance; AppLoginOut, ProcessPayload (token
 * expiry) and AlvalixApi.disConnectServer stop it.
 */
package com.talrilia.smart.model.hsp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.inner.HeartbeatEvent;
import com.talrilia.smart.mina.MinaSocket;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Heartbeat extends BaseRequest {

	private static final String TAG = Heartbeat.class.getSimpleName();

	/** 心跳间隔 */
	public static final int HEARTBEAT_INTERVAL = 30 * 1000;

	private static Heartbeat sHeartbeat;

	private final Handler mBeatHandler = new Handler(Looper.getMainLooper());

	private volatile boolean mRunning;

	private final Runnable mBeat = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			doRequestAsync(CmdManage.heartbeatCmd());
			mBeatHandler.postDelayed(this, HEARTBEAT_INTERVAL);
		}
	};

	public static synchronized Heartbeat getInstance() {
		if (sHeartbeat == null) {
			sHeartbeat = new Heartbeat();
		}
		return sHeartbeat;
	}

	private Heartbeat() {
	}

	/**
	 * 开始心跳（已在运行时重新计时）
	 */
	public void startHeartbeat() {
		Log.d(TAG, "startHeartbeat()");
		mRunning = true;
		mBeatHandler.removeCallbacks(mBeat);
		mBeatHandler.post(mBeat);
	}

	public void stopHeartbeat() {
		Log.d(TAG, "stopHeartbeat()");
		mRunning = false;
		mBeatHandler.removeCallbacks(mBeat);
		cancelRequest();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(HeartbeatEvent event) {
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
		}
	}

	@Override
	protected void onException(int serial, int errorCode, String errorMsg) {
		Log.e(TAG, "heartbeat failed, code:" + errorCode + ", msg:" + errorMsg);
		if (errorCode == ERROR_TIMEOUT) {
			MinaSocket.disConnectServer();
		}
	}
}
