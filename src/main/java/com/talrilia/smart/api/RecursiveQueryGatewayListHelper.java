/*
 * Fetches a whole gateway list page by page (appGatewayList, PAGE_SIZE gateways a page, until a
 * page comes back short): the user's own or related gateways, optionally only some hardware types
 * or those matching a search text. Each page is stored by the request, and a whole unfiltered list
 * of related or all gateways drops the stored ones it no longer holds; the callback gets all
 * gateways (queryType QUERY_GATEWAY), or the error of the page that failed.
 */
package com.talrilia.smart.api;

import android.text.TextUtils;
import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.GatewayListType;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class RecursiveQueryGatewayListHelper {

	private static final String TAG = "RecursiveQueryGateway";

	public static final int QUERY_GATEWAY = 1;
	private static final int PAGE_SIZE = 20;

	private static RecursiveQueryGatewayListHelper sHelper;

	public static synchronized RecursiveQueryGatewayListHelper getInstance() {
		if (sHelper == null) {
			sHelper = new RecursiveQueryGatewayListHelper();
		}
		return sHelper;
	}

	public void queryAllGatewayList(List<Integer> gatewayTypes, String keywords, int listType,
									RecursiveQueryDeviceListCallback<List<DoorLockGateway>> callback) {
		queryPage(0, gatewayTypes, keywords, listType, new ArrayList<DoorLockGateway>(), callback);
	}

	private void queryPage(final long startIndex, final List<Integer> gatewayTypes, final String keywords, final int listType,
						   final List<DoorLockGateway> gathered, final RecursiveQueryDeviceListCallback<List<DoorLockGateway>> callback) {
		AlvalixApi.queryGatewayList(startIndex, PAGE_SIZE, gatewayTypes, keywords, listType, new EventDataListener() {
			@Override
			public void eventReturned(BaseEvent event) {
				if (event.getResult() != 0) {
					callback.onRecursiveQueryDeviceList(QUERY_GATEWAY, event.getResult(), event.getErrorMessage(), gathered);
					return;
				}
				List<DoorLockGateway> page = null;
				if (event instanceof JsonEvent && ((JsonEvent) event).getParam() != null) {
					try {
						page = ParseTableData.parseDoorLockGatewayList(((JsonEvent) event).getParam());
					} catch (JSONException e) {
						Log.e(TAG, "parse gateways: " + e);
						callback.onRecursiveQueryDeviceList(QUERY_GATEWAY, -1, e.getMessage(), gathered);
						return;
					}
				}
				if (page != null) {
					gathered.addAll(page);
				}
				if (page != null && page.size() >= PAGE_SIZE) {
					queryPage(startIndex + PAGE_SIZE, gatewayTypes, keywords, listType, gathered, callback);
				} else {
					if (gatewayTypes == null && TextUtils.isEmpty(keywords) && listType != GatewayListType.OWEND.value()) {
						// 完整列表：删除服务端已不再列出的网关
						Set<Long> listed = new HashSet<>();
						for (DoorLockGateway gateway : gathered) {
							listed.add(gateway.getGatewayId());
						}
						for (DoorLockGateway stored : DoorLockGatewayDao.selAllDoorLockGateways()) {
							if (!listed.contains(stored.getGatewayId())) {
								DoorLockGatewayDao.delDoorLockGatewayByGatewayId(stored.getGatewayId());
							}
						}
					}
					callback.onRecursiveQueryDeviceList(QUERY_GATEWAY, 0, event.getErrorMessage(), gathered);
				}
			}
		});
	}
}
