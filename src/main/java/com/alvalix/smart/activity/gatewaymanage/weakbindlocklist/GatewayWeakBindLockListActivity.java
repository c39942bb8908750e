/*
 * Shows, page by page, the locks a gateway hears (opened from the gateway details "near locks"
 * entry with the DoorLockGateway as the "GatewayInfo" extra). Pages of 30 come from
 * queryWeakBindingLockList (appGetGatewayNearLockRssiList); the reply's "list" array holds one
 * object per lock, turned into an RssiDeviceCell: lock name, MAC, bind time and uplink signal with
 * its icon. Pull-to-refresh asks from 0 and replaces the rows; load-more asks from the number of
 * rows held and appends. Only one request runs at a time, and a reply for a page asked from 0
 * clears the rows first.
 */
package com.alvalix.smart.activity.gatewaymanage.weakbindlocklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist.LockWeakBindGatewayListAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GatewayWeakBindLockListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 30;
    /** list type asked of the server: every lock the gateway hears */
    private static final int DRAW_FLUSH_TYPE = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LockWeakBindGatewayListAdapter listAdapter;

    private DoorLockGateway gatewayObj;
    private final List<RssiDeviceCell> cellListData = new ArrayList<>();
    private boolean isRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_weak_bind_lock_list);
        Serializable serializable = getIntent().getSerializableExtra("GatewayInfo");
        if (!(serializable instanceof DoorLockGateway)) {
            finish();
            return;
        }
        gatewayObj = (DoorLockGateway) serializable;

        NavigationBar navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setRightText("");
        navigationBar.setCenterText(getString(R.string.label_near_lock_ci));
        swipeRefreshLayout = findViewById(R.id.ly_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LockWeakBindGatewayListAdapter(null);
        recyclerView.setAdapter(listAdapter);
        android.view.View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_list_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(getString(R.string.not_device_yet));
        ((TextView) emptyView.findViewById(R.id.emptyTip_tv)).setText("");
        listAdapter.setEmptyView(emptyView);

        swipeRefreshLayout.setOnRefreshListener(() -> load(true));
        listAdapter.setOnLoadMoreListener(() -> load(false), recyclerView);
        swipeRefreshLayout.setRefreshing(true);
        load(true);
    }

    private void load(boolean refresh) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        long startIndex = refresh ? 0 : cellListData.size();
        AlvalixApi.queryWeakBindingLockList(gatewayObj.getGatewayId(), DRAW_FLUSH_TYPE, startIndex, PAGE_SIZE, event -> {
            isRequesting = false;
            swipeRefreshLayout.setRefreshing(false);
            if (event.getResult() != 0) {
                ToastUtil.show(ErrorMessage.getCommonToast(event));
                if (refresh) {
                    listAdapter.loadMoreEnd(true);
                } else {
                    listAdapter.loadMoreFail();
                }
                return;
            }
            JSONArray list = null;
            if (event instanceof JsonEvent && ((JsonEvent) event).getParam() != null) {
                list = ((JsonEvent) event).getParam().optJSONArray("list");
            }
            if (startIndex == 0) {
                cellListData.clear();
            }
            int count = list == null ? 0 : list.length();
            for (int i = 0; i < count; i++) {
                JSONObject lock = list.optJSONObject(i);
                if (lock != null) {
                    cellListData.add(toCell(lock));
                }
            }
            listAdapter.setNewData(new ArrayList<>(cellListData));
            listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            if (count > 0) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd(true);
            }
        });
    }

    private RssiDeviceCell toCell(JSONObject lock) {
        RssiDeviceCell cell = new RssiDeviceCell(lock);
        cell.uniqueId = String.valueOf(lock.optLong("lockId"));
        cell.title = lock.optString("lockName");
        cell.subTitle1 = lock.optString("lockMac");
        cell.subTitle2 = TimeUtils.millis2String(lock.optLong("createTime") * 1000L);
        Integer rssi = lock.isNull("uplinkRssi") ? null : lock.optInt("uplinkRssi");
        cell.rssiStr = rssi == null ? "- dBm" : String.format("%d dBm", rssi);
        cell.iconSrcId = rssiIcon(rssi);
        cell.deviceStatus = "";
        cell.colorStyle = 1;
        return cell;
    }

    /** The same six steps as the gateway list of a lock: null or -90 dBm and below is signal 0. */
    private static int rssiIcon(Integer rssi) {
        if (rssi == null || rssi <= -90) {
            return R.drawable._signal_0_icon;
        } else if (rssi <= -78) {
            return R.drawable._signal_1_icon;
        } else if (rssi <= -66) {
            return R.drawable._signal_2_icon;
        } else if (rssi <= -55) {
            return R.drawable._signal_3_icon;
        } else if (rssi <= -42) {
            return R.drawable._signal_4_icon;
        }
        return R.drawable._signal_5_icon;
    }
}
