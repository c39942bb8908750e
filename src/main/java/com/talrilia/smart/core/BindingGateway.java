/*
 * Binds a gateway that has just been put on the network to the account. The gateway needs a while
 * to reach the server, so the binding command (appBindingGateway, by MAC, by MAC and set-up time,
 * or by the serial of a first-generation gateway) is repeated every RETRY_INTERVAL until the
 * server answers 0 or TIME_OUT has passed. The listener gets the seconds left once a second, then
 * onBindResult: 0 with the gateway, or the last error (2 for the timeout).
 */
package com.talrilia.smart.core;

import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.api.IBindingGateway;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.model.hsp.AppBindingGateway;
import com.talrilia.smart.model.hsp.BaseRequest;

public class BindingGateway implements IBindingGateway {

	/** 绑定总时长（秒） */
	private static final int TIME_OUT = 120;
	/** 重试间隔（毫秒） */
	private static final int RETRY_INTERVAL = 5000;

	private final BindingGatewayListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mSecondsLeft;
	private boolean mFinished;
	private int mLastError = BaseRequest.ERROR_TIMEOUT;
	private String mLastMessage;
	private Runnable mSend;

	private final AppBindingGateway mRequest = new AppBindingGateway() {
		@Override
		public void onBindingGatewayResult(int result, DoorLockGateway doorLockGw, String errorMsg) {
			if (mFinished) {
				return;
			}
			if (result == 0) {
				finish(0, doorLockGw, errorMsg);
			} else {
				mLastError = result;
				mLastMessage = errorMsg;
				mHandler.postDelayed(mSend, RETRY_INTERVAL);
			}
		}
	};

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mFinished) {
				return;
			}
			if (mSecondsLeft <= 0) {
				finish(mLastError, null, mLastMessage);
				return;
			}
			mListener.onTimeCountdown(mSecondsLeft);
			mSecondsLeft--;
			mHandler.postDelayed(this, 1000);
		}
	};

	public BindingGateway(BindingGatewayListener listener) {
		this.mListener = listener;
	}

	@Override
	public void startBind(final String mac) {
		start(new Runnable() {
			@Override
			public void run() {
				mRequest.appBindingGateway(mac);
			}
		});
	}

	@Override
	public void startBind(String mac, long gatewayBindingId) {
		startBind(mac, gatewayBindingId, null);
	}

	@Override
	public void startBind(final String mac, final long gatewayBindingId, final String deviceSeq) {
		start(new Runnable() {
			@Override
			public void run() {
				mRequest.appBindingGateway(mac, gatewayBindingId, deviceSeq);
			}
		});
	}

	private void start(Runnable send) {
		mFinished = false;
		mSecondsLeft = TIME_OUT;
		mSend = send;
		mHandler.removeCallbacksAndMessages(null);
		mHandler.post(mTick);
		mHandler.post(mSend);
	}

	private void finish(int result, DoorLockGateway gateway, String message) {
		mFinished = true;
		mHandler.removeCallbacksAndMessages(null);
		mRequest.cancelRequest();
		mListener.onBindResult(result, gateway, message);
	}

	@Override
	public void cancelBind() {
		mFinished = true;
		mHandler.removeCallbacksAndMessages(null);
		mRequest.cancelRequest();
	}
}
