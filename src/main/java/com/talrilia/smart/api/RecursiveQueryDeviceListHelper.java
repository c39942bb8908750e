/*
 * Refreshes all devices of the account from the server, each list page by page: first the cameras
 * (appCameraList, stored page by page in CameraInfoDao; clearing them drops their lock links), then
 * the locks (appDoorLockInfoList, PAGE_SIZE a page, until a page comes back short; the whole set
 * then replaces the stored locks with their linked cameras), then all gateways. The callback hears
 * of each list when it is done (QUERY_LOCK, QUERY_GATEWAY) and at the end of the whole refresh
 * (QUERY_ALL), with the first error if a lock or gateway list failed.
 */
package com.talrilia.smart.api;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.event.AppCameraListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RecursiveQueryDeviceListHelper {

	private static final String TAG = "RecursiveQueryDevice";

	public static final int QUERY_LOCK = 0;
	public static final int QUERY_GATEWAY = RecursiveQueryGatewayListHelper.QUERY_GATEWAY;
	public static final int QUERY_ALL = 2;
	/** 网关列表：全部 */
	private static final int GATEWAY_LIST_ALL = 3;
	private static final int PAGE_SIZE = 20;

	private static RecursiveQueryDeviceListHelper sHelper;

	public static synchronized RecursiveQueryDeviceListHelper getInstance() {
		if (sHelper == null) {
			sHelper = new RecursiveQueryDeviceListHelper();
		}
		return sHelper;
	}

	public void queryAllDeviceList(final RecursiveQueryDeviceListCallback callback) {
		queryCameraPage(0, callback);
	}

	private void queryLockPage(final long startIndex, final List<ServerDoorLockInfo> gathered, final RecursiveQueryDeviceListCallback callback) {
		AlvalixApi.queryLockList(startIndex, PAGE_SIZE, null, null, new EventDataListener() {
			@Override
			public void eventReturned(BaseEvent event) {
				if (event.getResult() != 0) {
					callback.onRecursiveQueryDeviceList(QUERY_LOCK, event.getResult(), event.getErrorMessage(), gathered);
					queryGateways(event.getResult(), event.getErrorMessage(), callback);
					return;
				}
				List<ServerDoorLockInfo> page = null;
				if (event instanceof JsonEvent && ((JsonEvent) event).getParam() != null) {
					try {
						page = ParseTableData.parseServerDoorLockInfoList(((JsonEvent) event).getParam());
					} catch (JSONException e) {
						Log.e(TAG, "parse locks: " + e);
						callback.onRecursiveQueryDeviceList(QUERY_LOCK, -1, e.getMessage(), gathered);
						queryGateways(-1, e.getMessage(), callback);
						return;
					}
				}
				if (page != null) {
					gathered.addAll(page);
				}
				if (page != null && page.size() >= PAGE_SIZE) {
					queryLockPage(startIndex + PAGE_SIZE, gathered, callback);
				} else {
					// 完整列表：替换本地的门锁
					DatabaseUtil.updateServerDoorLockInfoList(gathered, true);
					callback.onRecursiveQueryDeviceList(QUERY_LOCK, 0, null, gathered);
					queryGateways(0, null, callback);
				}
			}
		});
	}

	private void queryGateways(final int lockResult, final String lockError, final RecursiveQueryDeviceListCallback callback) {
		RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(null, null, GATEWAY_LIST_ALL,
				new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
					@Override
					public void onRecursiveQueryDeviceList(int queryType, int result, String errorMessage, List<DoorLockGateway> returnList) {
						callback.onRecursiveQueryDeviceList(QUERY_GATEWAY, result, errorMessage, returnList);
						if (lockResult != 0) {
							callback.onRecursiveQueryDeviceList(QUERY_ALL, lockResult, lockError, null);
						} else {
							callback.onRecursiveQueryDeviceList(QUERY_ALL, result, errorMessage, null);
						}
					}
				});
	}

	private void queryCameraPage(final long startIndex, final RecursiveQueryDeviceListCallback callback) {
		AlvalixApi.queryCameraList(startIndex, PAGE_SIZE, new EventDataListener() {
			@Override
			public void eventReturned(BaseEvent event) {
				List<CameraInfo> page = ((AppCameraListEvent) event).getCameraInfos();
				if (event.getResult() == 0 && page != null && page.size() >= PAGE_SIZE) {
					queryCameraPage(startIndex + PAGE_SIZE, callback);
				} else {
					queryLockPage(0, new ArrayList<ServerDoorLockInfo>(), callback);
				}
			}
		});
	}
}
