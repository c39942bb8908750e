/*
 * Base of the helpers that bind a freshly configured device to the account. The device needs a
 * while to reach the server, so the subclass's bind command is sent again RETRY_INTERVAL after
 * each failed answer until one succeeds or the countdown ends. The callback gets the seconds
 * left once a second and one outcome: 0 with the device, or the last error (2 when nothing else
 * was heard) when the time is up. While a binding runs, isExistCallback() is true; stop() ends it
 * without an outcome.
 */
package com.talrilia.smart.api.binddevice;

import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.model.hsp.BaseRequest;

public abstract class RecursiveBindDeviceBaseHelper {

	/** 重试间隔（毫秒） */
	protected static final int RETRY_INTERVAL = 3000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private BindDeviceCallback mCallback;
	private int mSecondsLeft;
	private int mLastError;
	private String mLastMessage;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			BindDeviceCallback callback = mCallback;
			if (callback == null) {
				return;
			}
			if (mSecondsLeft <= 0) {
				finish(mLastError, mLastMessage, null);
				return;
			}
			callback.onCountdownTimeRemaining(mSecondsLeft);
			mSecondsLeft--;
			mHandler.postDelayed(this, 1000);
		}
	};

	private final Runnable mSend = new Runnable() {
		@Override
		public void run() {
			if (mCallback != null) {
				sendBindCommand();
			}
		}
	};

	public boolean isExistCallback() {
		return mCallback != null;
	}

	/**
	 * 开始绑定：countdownSeconds 秒内反复发送绑定命令
	 */
	protected void start(int countdownSeconds, BindDeviceCallback callback) {
		mHandler.removeCallbacksAndMessages(null);
		mCallback = callback;
		mSecondsLeft = countdownSeconds;
		mLastError = BaseRequest.ERROR_TIMEOUT;
		mLastMessage = null;
		mHandler.post(mTick);
		mHandler.post(mSend);
	}

	/**
	 * 发送一次绑定命令，回复交给 onBindReply
	 */
	protected abstract void sendBindCommand();

	/**
	 * 取消正在进行的请求
	 */
	protected abstract void cancelBindCommand();

	/**
	 * 一次绑定命令的结果：0 为绑定成功，否则稍后重试
	 */
	protected void onBindReply(int result, String message, Object device) {
		if (mCallback == null) {
			return;
		}
		if (result == 0) {
			finish(0, message, device);
		} else {
			mLastError = result;
			mLastMessage = message;
			mHandler.postDelayed(mSend, RETRY_INTERVAL);
		}
	}

	@SuppressWarnings("unchecked")
	private void finish(int result, String message, Object device) {
		BindDeviceCallback callback = mCallback;
		stop();
		if (callback != null) {
			callback.onResponse(result, message, device);
		}
	}

	public void stop() {
		mCallback = null;
		mHandler.removeCallbacksAndMessages(null);
		cancelBindCommand();
	}
}
