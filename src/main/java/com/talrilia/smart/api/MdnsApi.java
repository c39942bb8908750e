/*
 * Finds the gateways on the local Wi-Fi network by mDNS (Android's NsdManager): startSearch sets
 * the listener and searches, search searches again (e.g. after the phone changed networks), clear
 * stops. Each gateway announces SERVICE_TYPE with its mac, deviceType, configIp (the address of
 * the phone that configured it) and configTime as TXT attributes; these make a MdnsGatewayInfo, and
 * the listener gets the list of all gateways found so far on the main thread.
 */
package com.talrilia.smart.api;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.common.OnMdnsSearchListener;
import com.talrilia.smart.bo.MdnsGatewayInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all search state in static fields guarded by the class lock, so one search runs per
 * process at a time. search stops the previous discovery, empties the found and pending sets, and
 * starts a new one. Each found service is resolved in turn; the others wait in sPending until the
 * current resolve succeeds or fails. A resolved service's TXT attributes become a JSON object that
 * Gson maps to MdnsGatewayInfo, which the main thread merges into sFound before passing the
 * listener a fresh copy.
 */
public class MdnsApi {

	private static final String TAG = "MdnsApi";

	/** 网关广播的服务类型 */
	private static final String SERVICE_TYPE = "_hxjgateway._tcp.";
	/** 发现方式：mDNS */
	private static final int DISCOVER_MODE_MDNS = 1;

	private static OnMdnsSearchListener sListener;
	private static NsdManager.DiscoveryListener sDiscovery;
	/**
	 * Insertion order keeps gateways in the order first found; a later record with the same key
	 * replaces the entry in place.
	 */
	private static final Map<String, MdnsGatewayInfo> sFound = new LinkedHashMap<>();
	/** NsdManager 同一时间只能解析一个服务，其余排队 */
	private static final ArrayDeque<NsdServiceInfo> sPending = new ArrayDeque<>();
	/**
	 * True while one resolveService call is outstanding; services found meanwhile are queued in
	 * sPending.
	 */
	private static boolean sResolving;
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public static synchronized void startSearch(Context context, OnMdnsSearchListener listener) {
		sListener = listener;
		search(context);
	}

	public static synchronized void search(Context context) {
		final NsdManager nsd = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
		if (nsd == null) {
			return;
		}
		// Ends the previous discovery before its listener reference is replaced, while it can
		// still be stopped.
		stop(nsd);
		sFound.clear();
		sPending.clear();
		sDiscovery = new NsdManager.DiscoveryListener() {
			@Override
			public void onServiceFound(NsdServiceInfo serviceInfo) {
				synchronized (MdnsApi.class) {
					if (sResolving) {
						sPending.add(serviceInfo);
						return;
					}
					sResolving = true;
				}
				nsd.resolveService(serviceInfo, new NsdManager.ResolveListener() {
					@Override
					public void onServiceResolved(NsdServiceInfo info) {
						found(info);
						next();
					}

					@Override
					public void onResolveFailed(NsdServiceInfo info, int errorCode) {
						Log.e(TAG, "resolve failed: " + errorCode);
						next();
					}

					// Runs on success and on failure alike, so a failed resolve does not leave
					// sResolving set and stall the queue.
					private void next() {
						NsdServiceInfo pending;
						synchronized (MdnsApi.class) {
							sResolving = false;
							pending = sPending.poll();
						}
						if (pending != null) {
							// Re-enters onServiceFound, which sets sResolving again and resolves
							// the queued service.
							onServiceFound(pending);
						}
					}
				});
			}

			@Override
			public void onServiceLost(NsdServiceInfo serviceInfo) {
			}

			@Override
			public void onDiscoveryStarted(String serviceType) {
			}

			@Override
			public void onDiscoveryStopped(String serviceType) {
			}

			@Override
			public void onStartDiscoveryFailed(String serviceType, int errorCode) {
				Log.e(TAG, "discovery failed: " + errorCode);
			}

			@Override
			public void onStopDiscoveryFailed(String serviceType, int errorCode) {
			}
		};
		nsd.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, sDiscovery);
	}

	private static void found(NsdServiceInfo info) {
		JsonObject json = new JsonObject();
		for (Map.Entry<String, byte[]> attr : info.getAttributes().entrySet()) {
			// An attribute present without a value arrives as null and is left out of the record.
			if (attr.getValue() != null) {
				json.addProperty(attr.getKey(), new String(attr.getValue(), StandardCharsets.UTF_8));
			}
		}
		final MdnsGatewayInfo gateway;
		try {
			gateway = new Gson().fromJson(json, MdnsGatewayInfo.class);
		} catch (RuntimeException e) {
			Log.e(TAG, "bad gateway record: " + json);
			return;
		}
		gateway.setDiscoverMode(DISCOVER_MODE_MDNS);
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				List<MdnsGatewayInfo> list;
				synchronized (MdnsApi.class) {
					// Without a MAC the config IP is the key; String.valueOf gives "null" when
					// both are missing, so all such gateways share one entry and the last one
					// found wins.
					String key = gateway.getMac() != null ? gateway.getMac() : String.valueOf(gateway.getConfigIp());
					sFound.put(key, gateway);
					// The copy is taken under the lock, so later finds do not change a list the
					// listener holds.
					list = new ArrayList<>(sFound.values());
				}
				if (sListener != null) {
					sListener.onMdnsSearchResult(list);
				}
			}
		});
	}

	private static void stop(NsdManager nsd) {
		if (sDiscovery != null) {
			try {
				nsd.stopServiceDiscovery(sDiscovery);
			} catch (IllegalArgumentException e) {
				// 未开始或已停止
			}
			sDiscovery = null;
		}
	}

	public static synchronized void clear(Context context) {
		NsdManager nsd = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
		if (nsd != null) {
			stop(nsd);
		}
		sListener = null;
		sFound.clear();
	}
}
