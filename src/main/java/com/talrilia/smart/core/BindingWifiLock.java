/*
 * Binds a Wi-Fi lock that has just been put on the network to the account. The binding command
 * (appAddDoorLock, by the lock's MAC, and with the set-up time when there is one) is repeated every
 * RETRY_INTERVAL until the server reports the lock added (result 0, successFlag 1) or TIME_OUT has
 * passed. The listener gets the seconds left once a second, then onBindResult: 0 with the lock,
 * or the last error (2 for the timeout).
 */
package com.talrilia.smart.core;

import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.api.IBindingWifiLock;
import com.talrilia.smart.api.common.BindingWifiLockListener;
import com.talrilia.smart.event.AppAddDoorLockEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.hsp.BaseRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingWifiLock extends BaseRequest implements IBindingWifiLock {

	/** 绑定总时长（秒） */
	private static final int TIME_OUT = 120;
	/** 重试间隔（毫秒） */
	private static final int RETRY_INTERVAL = 5000;

	private final BindingWifiLockListener mListener;
	private final Handler mBindHandler = new Handler(Looper.getMainLooper());
	private int mSecondsLeft;
	private boolean mFinished;
	private int mLastError = ERROR_TIMEOUT;
	private String mLastMessage;
	private Runnable mSend;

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
			mBindHandler.postDelayed(this, 1000);
		}
	};

	public BindingWifiLock(BindingWifiLockListener listener) {
		this.mListener = listener;
	}

	@Override
	public void startBind(final String mid) {
		start(new Runnable() {
			@Override
			public void run() {
				doRequestAsync(CmdManage.appAddDoorLock(mid));
			}
		});
	}

	@Override
	public void startBind(final String mid, final long gatewayBindingId) {
		start(new Runnable() {
			@Override
			public void run() {
				doRequestAsync(CmdManage.appAddDoorLock(mid, gatewayBindingId));
			}
		});
	}

	private void start(Runnable send) {
		mFinished = false;
		mSecondsLeft = TIME_OUT;
		mSend = send;
		mBindHandler.removeCallbacksAndMessages(null);
		mBindHandler.post(mTick);
		mBindHandler.post(mSend);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddDoorLockEvent event) {
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0 && event.getSuccessFlag() == 1) {
				// the lock bound joins the app's store, as a gateway bound (AppBindingGateway) does
				if (event.getServerDoorLockInfo() != null) {
					DatabaseUtil.updateServerDoorLockInfo(event.getServerDoorLockInfo());
				}
				finish(0, event.getServerDoorLockInfo(), event.getErrorMessage());
			} else {
				retry(event.getResult(), event.getErrorMessage());
			}
		}
	}

	@Override
	protected void onException(int serial, int errorCode, String errorMsg) {
		retry(errorCode, errorMsg);
	}

	private void retry(int result, String message) {
		if (mFinished) {
			return;
		}
		if (result != 0) {
			mLastError = result;
			mLastMessage = message;
		}
		mBindHandler.postDelayed(mSend, RETRY_INTERVAL);
	}

	private void finish(int result, ServerDoorLockInfo info, String message) {
		mFinished = true;
		mBindHandler.removeCallbacksAndMessages(null);
		cancelRequest();
		mListener.onBindResult(result, info, message);
	}

	@Override
	public void cancelBind() {
		mFinished = true;
		mBindHandler.removeCallbacksAndMessages(null);
		cancelRequest();
	}
}
