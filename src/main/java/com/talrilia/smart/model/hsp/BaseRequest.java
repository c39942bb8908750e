/*
 * Base of every HSP request. A request sends its Command through MinaSocket with doRequestAsync,
 * remembers the command's serial and registers itself on the EventBus, so that its
 * onEventMainThread(XxxEvent) handler sees the reply event ProcessPayload posts. The handler asks
 * needProcess(event) whether the reply answers one of its serials, drops the serial with
 * removeReSerial (the request leaves the EventBus when no serial is left) and hands the event to
 * its EventDataListener with returnListener. When the socket is down the request joins the
 * shared reconnect (Reconnect) and is sent after the re-login; when sending fails, the reconnect
 * fails or no reply comes within the timeout, the subclass's onException(serial, code, message)
 * builds an error event and passes it to returnException. Codes of these local failures follow
 * Reconnect: 1 no network / no connection, 2 timeout, -998 no token.
 */
package com.talrilia.smart.model.hsp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.Reconnect;
import com.talrilia.smart.data.ReconnectAction;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.ReconnectTool;
import com.talrilia.smart.mina.MinaSocket;

import java.util.Set;

import org.apache.mina.util.ConcurrentHashSet;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseRequest {

	private static final String TAG = BaseRequest.class.getSimpleName();

	/** 无网络或未连接服务器 */
	public static final int ERROR_NO_NETWORK = 1;
	/** 超时 */
	public static final int ERROR_TIMEOUT = 2;

	/** 等待回复的时间 */
	protected static final int TIME_OUT = 20 * 1000;

	/** 已发出、尚未收到回复的流水号 */
	protected final Set<Integer> mSerials = new ConcurrentHashSet<Integer>();

	private EventDataListener mEventDataListener;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private volatile boolean mCanceled;

	public void setEventDataListener(EventDataListener eventDataListener) {
		this.mEventDataListener = eventDataListener;
	}

	/**
	 * 发送命令，回复经 EventBus 到达子类的 onEventMainThread
	 */
	protected void doRequestAsync(final Command cmd) {
		if (cmd == null || cmd.getMessage() == null) {
			Log.e(TAG, "doRequestAsync()-command is empty.");
			int serial = cmd == null ? 0 : cmd.getSerial();
			postFailure(serial, ERROR_NO_NETWORK, "command is empty", false);
			return;
		}
		mCanceled = false;
		final int serial = cmd.getSerial();
		registerEventBus();
		mSerials.add(serial);
		startTimeout(serial);

		String method = cmd.getMethod();
		if (MinaSocket.isConnected() || "appLogin".equals(method)) {
			send(cmd);
		} else if (ReconnectTool.canReconnect(method)) {
			Reconnect.getInstance().reconnect(new ReconnectAction(method, serial, new Reconnect.OnReconnectListener() {
				@Override
				public void onReconnectResult(int result, int reSerial) {
					if (result == 0) {
						send(cmd);
					} else {
						postFailure(reSerial, result, "reconnect failed:" + result, true);
					}
				}
			}));
		} else {
			postFailure(serial, ERROR_NO_NETWORK, "not connected", true);
		}
	}

	private void send(final Command cmd) {
		MinaSocket.send(cmd, new MinaSocket.OnSendListener() {
			@Override
			public void onSendResult(boolean success) {
				if (!success) {
					postFailure(cmd.getSerial(), ERROR_NO_NETWORK, "send failed", true);
				}
			}
		});
	}

	private void startTimeout(final int serial) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mSerials.contains(serial)) {
					Log.e(TAG, "request timeout, serial:" + serial);
					fail(serial, ERROR_TIMEOUT, "timeout");
				}
			}
		}, TIME_OUT);
	}

	/**
	 * 在主线程上报失败；onlyPending 为 true 时只处理仍在等待的流水号
	 */
	private void postFailure(final int serial, final int code, final String msg, final boolean onlyPending) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (onlyPending && !mSerials.contains(serial)) {
					return;
				}
				fail(serial, code, msg);
			}
		});
	}

	/**
	 * onException 运行时流水号仍在等待中（子类可把错误事件发到 EventBus 由自己的回调处理），之后移除
	 */
	private void fail(int serial, int code, String msg) {
		if (mCanceled) {
			return;
		}
		onException(serial, code, msg);
		if (mSerials.remove(serial) && mSerials.isEmpty()) {
			mHandler.removeCallbacksAndMessages(null);
			unregisterEventBus();
		}
	}

	/**
	 * 事件是否是本请求的回复
	 */
	protected boolean needProcess(BaseEvent event) {
		return event != null && !mCanceled && mSerials.contains(event.getSerial());
	}

	/**
	 * 收到回复后移除流水号，没有待回复的流水号时注销 EventBus
	 */
	protected void removeReSerial(int serial) {
		mSerials.remove(serial);
		if (mSerials.isEmpty()) {
			mHandler.removeCallbacksAndMessages(null);
			unregisterEventBus();
		}
	}

	/**
	 * 同一请求发出多条命令时移除其中一条的流水号，其余的继续等待
	 */
	protected void removeMultiReSerial(int serial) {
		removeReSerial(serial);
	}

	/**
	 * 把结果事件交给监听者
	 */
	protected void returnListener(BaseEvent event) {
		if (mEventDataListener != null && event != null) {
			mEventDataListener.eventReturned(event);
		}
	}

	/**
	 * 把失败事件交给监听者
	 */
	protected void returnException(int errorCode, BaseEvent event) {
		Log.e(TAG, "returnException()-errorCode:" + errorCode + ",event:" + event);
		if (event != null && event.getResult() != errorCode) {
			event.setResult(errorCode);
		}
		returnListener(event);
	}

	/**
	 * 发送失败、重连失败或超时
	 */
	protected abstract void onException(int serial, int errorCode, String errorMsg);

	/**
	 * 取消请求：不再等待回复，也不再回调
	 */
	public void cancelRequest() {
		mCanceled = true;
		mSerials.clear();
		mHandler.removeCallbacksAndMessages(null);
		unregisterEventBus();
	}

	protected void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	protected void unregisterEventBus() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
