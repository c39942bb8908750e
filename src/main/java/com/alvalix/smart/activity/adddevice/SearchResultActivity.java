/*
 * Lists devices found by mDNS discovery and opens the bind screen for the one tapped.
 * MdnsApi.startSearch in onCreate makes this screen the listener, and results arrive in
 * onMdnsSearchResult. There they are filtered by the "searchType" extra, copied into gatewayInfos
 * and shown through the adapter. A new search runs when the right button of the navigation bar is
 * tapped. While the screen is resumed, one also runs whenever a connectivity broadcast finds Wi-Fi
 * connected. MdnsApi.clear runs when the screen is destroyed.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.SearchedGatewayAdapter;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.MdnsApi;
import com.talrilia.smart.api.common.OnMdnsSearchListener;
import com.talrilia.smart.bo.MdnsGatewayInfo;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements OnMdnsSearchListener, NavigationBar.OnRightClickListener, AdapterView.OnItemClickListener {

    /**
     * Values compared with the "searchType" extra: WIFI_BOX keeps device type 2, and WIFI_LOCK
     * keeps type 3.
     */
    public static final String WIFI_BOX = "wifiBox";
    public static final String WIFI_LOCK = "wifiLock";

    /**
     * The message code that asks the handler to start a new search.
     */
    private static final int CHANGE_WIFI = 1;

    private NavigationBar navigationBar;
    private ListView searchResult_lv;

    private SearchedGatewayAdapter searchedGatewayAdapter;
    /**
     * The one list the adapter is given. It is rebuilt in place on each result, so the click
     * positions in onItemClick index into it.
     */
    private List<MdnsGatewayInfo> gatewayInfos = new ArrayList<>();

    private String searchType;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
     * screen is in the foreground.
     */
    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();

    /**
     * Created during activity construction, so it runs on the main thread's Looper. The broadcast
     * receiver posts CHANGE_WIFI here, and the new search runs from the handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_WIFI:
                    MdnsApi.search(context);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchType = getIntent().getStringExtra("searchType");
        initView();
        initEvent();
        MdnsApi.startSearch(context, this);
    }

    private void initView() {
        searchResult_lv = findViewById(R.id.searchResult_lv);
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setOnRightClickListener(this);
    }

    private void initEvent() {
        searchResult_lv.setOnItemClickListener(this);
    }

    private void refresh() {
        // The first call creates the adapter over gatewayInfos; later calls hand the same list
        // back through setDataChanged.
        if (searchedGatewayAdapter == null) {
            searchedGatewayAdapter = new SearchedGatewayAdapter(context, gatewayInfos);
            searchResult_lv.setAdapter(searchedGatewayAdapter);
        } else {
            searchedGatewayAdapter.setDataChanged(gatewayInfos);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU). It limits the receiver to
        // broadcasts from the system or this app, and older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChangeBroadcast, filter1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mChangeBroadcast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MdnsApi.clear(context);
    }

    @Override
    public void onMdnsSearchResult(List<MdnsGatewayInfo> gatewayInfos) {
        // Closes the searching dialog opened by onRightClick, if one is showing.
        dismissDialog();
        // The list is replaced, not appended to. For example, found types [2, 3, 3] with WIFI_LOCK
        // give two entries. An empty searchType keeps all three. A non-empty unknown type keeps
        // none.
        this.gatewayInfos.clear();
        if (StringUtil.isEmpty(searchType)) {
            this.gatewayInfos.addAll(gatewayInfos);
        } else if (StringUtil.isEqual(WIFI_LOCK, searchType)) {
            for (MdnsGatewayInfo gatewayInfo : gatewayInfos) {
                if (gatewayInfo.getDeviceType() == 3) {
                    this.gatewayInfos.add(gatewayInfo);
                }
            }
        } else if (StringUtil.isEqual(WIFI_BOX, searchType)) {
            for (MdnsGatewayInfo gatewayInfo : gatewayInfos) {
                if (gatewayInfo.getDeviceType() == 2) {
                    this.gatewayInfos.add(gatewayInfo);
                }
            }
        }
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every entry's discover mode is reset to 0 before the chosen device is opened.
        for (MdnsGatewayInfo gatewayInfo : gatewayInfos) {
            gatewayInfo.setDiscoverMode(0);
            searchedGatewayAdapter.setDataChanged(gatewayInfos);
        }
        // The position matches gatewayInfos because the adapter is backed by the same list.
        MdnsGatewayInfo gatewayInfo = gatewayInfos.get(position);
        // Type 3 goes to the Wi-Fi lock bind. Every other type, including those kept when
        // searchType is empty, goes to the gateway bind.
        if (gatewayInfo.getDeviceType() == 3) {
            Intent intent = new Intent(context, BindWifiLockActivity.class);
            intent.putExtra("gatewayInfo", gatewayInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BindGatewayActivity.class);
            intent.putExtra("gatewayInfo", gatewayInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onRightClick(View view) {
        // Starts a manual search behind a dialog that closes by itself or when the results arrive.
        showDialogAutoDismiss(null, getString(R.string.searching_devices));
        MdnsApi.search(context);
    }

    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a connected Wi-Fi triggers a new search; disconnections and other network types
            // are ignored.
            if (NetworkUtil.isWifiConnected(context)) {
                handler.sendEmptyMessage(CHANGE_WIFI);
            }
        }
    }
}
