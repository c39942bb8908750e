/*
 * Watches connectivity broadcasts and tells registered listeners, on the main thread, when the
 * connection type or the joined Wi-Fi network changes. One process-wide instance records the
 * current state and then registers its receiver at construction. Each broadcast is compared
 * against the static last-seen state and SSID, and a difference schedules a delayed handler
 * message. Changes within the delay collapse into one message, whose handler calls every listener.
 * clear() unregisters the receiver, drops pending messages and empties the listener set.
 */
package com.talrilia.smart.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talrilia.smart.inner.NetUtil;
import com.talrilia.smart.util.StringUtil;

import java.util.Set;

import org.apache.mina.util.ConcurrentHashSet;

public class NetChangeHelper {

	private static final String TAG = "NetChangeHelper";

	private Context mContext;
	private static volatile NetState sLastNetState;
	private static volatile String sLastWifiSsid;
	private static volatile String lastNonDeviceSSDI;
	private BroadcastReceiver mNetReceiver;
	private Handler mHandler;
	private static final int TIME_NET_CHANGED = 200;// 延迟发送网络改变通知的时间
	private static final int WHAT_NET_CHANGED = 0;// 处理网络改变时的handler
	private static volatile NetChangeHelper sNetChangeHelper;
	private final Set<OnNetChangedListener> mListeners;

	private NetChangeHelper(Context mContext) {
		this.mContext = mContext;
		initHandeler();
		initReceiver();
		mListeners = new ConcurrentHashSet<OnNetChangedListener>();
	}

	/**
	 * Creation goes through the synchronized init, which checks again so racing callers still get
	 * one instance; the context from the first call is kept.
	 */
	public static NetChangeHelper getInstance(Context context) {
		if (null == sNetChangeHelper) {
			init(context);
		}
		return sNetChangeHelper;
	}

	private static synchronized void init(Context context) {
		if (null == sNetChangeHelper) {
			sNetChangeHelper = new NetChangeHelper(context);
		}
	}

	public void addListener(OnNetChangedListener listener) {
		if (null != listener) {
			mListeners.add(listener);
		}
	}

	public void removeListener(OnNetChangedListener listener) {
		if (null != listener) {
			mListeners.remove(listener);
		}
	}

	private void clearListeners() {
	}

	/**
	 * init receiver
	 */
	private void initReceiver() {
		Log.d(TAG, "initReceiver----------");
		mNetReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// 判断连接类型GPRS,WIFI,断开
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
					int type = NetUtil.judgeNetConnect(context);
					NetState curNetState = getNetState(type);
					String curSsid = NetUtil.getWifiSSID(mContext);// 获取当前的连接的wifi的SSID-AP
					Log.d(TAG, "onReceive()-ssid:" + curSsid + ",curNetState:" + curNetState);
					// Any change of type, e.g. WIFI to GPRS or to DISCONNECT, notifies regardless
					// of SSID.
					if (sLastNetState != curNetState) {
						// 如果两种状态（如wifi->gprs）不相等即可认为网络有变
						sLastNetState = curNetState;
						udpateLastWiFiSSID(curSsid);
						noticeNetChange();
					} else if (curNetState == NetState.WIFI) {
						// 如果两种状态相等并且处于WIFI状态，还需要判断上次连接的wifi是否为同一个
						Log.d(TAG, "onReceive()-sLastWifiSsid:" + sLastWifiSsid + ",curSsid:" + curSsid);
						if (null == sLastWifiSsid) {
							// 当本广播初次接收到连接上wifi时，可能ssid为null，此时应发通知，此种情况下可能是初次接收到通知
							sLastNetState = curNetState;
							udpateLastWiFiSSID(curSsid);
							noticeNetChange();
						} else {
							// An empty SSID or the same SSID is ignored, so repeated broadcasts
							// for one network send nothing.
							if (!StringUtil.isEmpty(curSsid) && !curSsid.equals(sLastWifiSsid)) {
								// 切换或连接上了不同的wifi
								sLastNetState = curNetState;
								udpateLastWiFiSSID(curSsid);
								noticeNetChange();
							}
						}
					}
				}
			}
		};
		// The starting state is recorded before registering, so a broadcast notifies only if
		// something differs from the state at construction.
		sLastNetState = getNetState(NetUtil.judgeNetConnect(mContext));
		udpateLastWiFiSSID(NetUtil.getWifiSSID(mContext));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mNetReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mNetReceiver, intentFilter);
		}
		Log.d(TAG, "RegisterReceiver----------");

	}

	private void udpateLastWiFiSSID(String wifiSSID) {
		sLastWifiSsid = wifiSSID;
		// sLastWifiSsid is always overwritten, even with null, while lastNonDeviceSSDI changes
		// only for a usable router SSID, so it keeps the last router network while the phone is on
		// a device AP.
		if (wifiSSID != null && !NetUtil.isDeviceAPSSID(wifiSSID)
				&& !wifiSSID.contains("unknown ssid")) {
			// 不为空而且不是产品路由器
			lastNonDeviceSSDI = wifiSSID;
		}
	}

	public static String getLastNonDeviceSSDI() {
		return lastNonDeviceSSDI;
	}

	private NetState getNetState(int type) {
		NetState state = NetState.DISCONNECT;
		// Type 1 maps to WIFI and 2 to GPRS; any other value from NetUtil.judgeNetConnect counts
		// as DISCONNECT.
		if (type == 1) {
			state = NetState.WIFI;
		} else if (type == 2) {
			state = NetState.GPRS;
		}
		return state;
	}

	/**
	 * 发送网络改变事件延迟消息,200ms内只有一条
	 */
	private void noticeNetChange() {
		// Removing the pending message first restarts the 200 ms window: broadcasts at 0, 100 and
		// 250 ms give one callback at 450 ms.
		mHandler.removeMessages(WHAT_NET_CHANGED);
		mHandler.sendEmptyMessageDelayed(WHAT_NET_CHANGED, TIME_NET_CHANGED);
	}

	/**
	 * Init OnNetChangHelper handler
	 */
	private void initHandeler() {
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == WHAT_NET_CHANGED) {
					callBack();
				}
			}
		};
	}

	/**
	 * Call back
	 */
	private void callBack() {
		Log.d(TAG, "callBack()-mListeners:" + mListeners);
		// The set is concurrent, so a listener may add or remove listeners during this loop
		// without the iteration failing.
		for (OnNetChangedListener listener : mListeners) {
			if (null != listener) {
				listener.onNetChanged();
			}
		}
	}

	/**
	 * 释放资源
	 */
	public void clear() {
		if (mHandler != null)
			mHandler.removeCallbacksAndMessages(null);

		if (null != mContext && null != mNetReceiver) {
			Log.d(TAG, "UnregisterReceiver----------");
			mContext.unregisterReceiver(mNetReceiver);
			mNetReceiver = null;
		}
		if (null != mListeners) {
			mListeners.clear();
		}
	}

	enum NetState {
		/** 网络连接上了WIFI */
		WIFI,
		/** GPRS */
		GPRS,
		/** 无网络 */
		DISCONNECT;
	}

	public interface OnNetChangedListener {
		void onNetChanged();
	}
}
