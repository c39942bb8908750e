/*
 * Lists nearby Bluetooth devices found by a helper's timed scan and opens the Wi-Fi selection
 * screen for the tapped device. onCreate builds the helper first, then the views, listeners and
 * data, because the view setup reads the helper's deviceType. The helper reports its result list
 * through a callback; each report replaces the adapter data and may hide the "searching" overlay.
 * A header spacer and an empty view frame the list. onDestroy stops the scan and its countdown.
 */
package com.alvalix.smart.activity.addhxjdevice.scanneardevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.selectwifi.WiFiGatewaySelectWiFiActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.UIActivityIndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;

public class BLEScanDeviceListActivity extends BaseActivity {

    public static final String TAG = "BLEScanDeviceListActivity";

    /**
     * Owns the scan, the found devices and the countdown; created in initFirst and read by
     * initView and setEmptyView.
     */
    private BLEScanDeviceListActivityHelper vcHelper;
    private NavigationBar navigationBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BLEScanDeviceListAdapter listAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scanner and cancels the helper's countdown timer, whose ticks would otherwise
        // keep reloading the list and calling back into this activity.
        vcHelper.stopScanAndClearData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_weak_bind_lock_list);
        // Order matters: initFirst must run before initView, because initView and setEmptyView
        // read vcHelper.deviceType. initView must run before initEvent, which attaches listeners
        // to navigationBar and listAdapter. initData comes last and starts the scan.
        this.initFirst();
        this.initView();
        this.initEvent();
        this.initData();
    }

    protected void initFirst() {
        // A missing extra gives 0, which matches neither GW07 (1) nor PowerSwitch (2), so the
        // default title, the non-GW07 empty icon and lockType 0 apply.
        int deviceType = this.getIntent().getIntExtra("deviceType", 0);

        WeakReference<BLEScanDeviceListActivity> weakSelf = new WeakReference<>(this);

        vcHelper = new BLEScanDeviceListActivityHelper(this.context, deviceType, new ComPageListCallback<List<RssiDeviceCell>>() {
            @Override
            public void onPageListResult(List<RssiDeviceCell> cellListData, int code, boolean endPage) {
                // The overlay stays up while successful reports are still empty. It is hidden on
                // any non-zero code (the helper sends 2 when the countdown ends) or once one
                // device is listed. For example, the first hit with a single device arrives as
                // code 0 with size 1 and hides it.
                if (code != 0 || (cellListData != null && cellListData.size() > 0)) {
                    weakSelf.get().hideLoadingView();
                }
                // The list passed in is the helper's own cellListData, which the helper clears and
                // refills on every reload.
                weakSelf.get().listAdapter.setNewData(cellListData);
            }
        });
    }

    public void initView() {
        navigationBar = findViewById(R.id.navigation_bar);
        // Only GW07 changes the navigation title; other types keep the layout's default text.
        if (vcHelper.deviceType == HXBLEScanDeviceListVCType.GW07) {
            navigationBar.setCenterText(this.getString(R.string.Localizable_NearGateway));
        }

        swipeRefreshLayout = findViewById(R.id.ly_refresh);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this.context, R.drawable.divider_line_commonbg));
        recyclerView.addItemDecoration(divider);
        // Starts with no data; rows arrive only through the helper callback.
        listAdapter = new BLEScanDeviceListAdapter(null);
        recyclerView.setAdapter(listAdapter);

        setEmptyView();
        setHeaderView();
    }

    private void showLoadingView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        // The overlay is inflated on the first call only. Later calls find it again by cl_loading,
        // so repeated scans reuse one overlay.
        View loadingView = findViewById(R.id.cl_loading);
        if (loadingView == null) {
            ConstraintLayout rootView = this.findViewById(R.id.cl_gateway_weak_bind_lock_list);
            loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading_tips, null);
            ConstraintLayout loadingLayer = loadingView.findViewById(R.id.cl_loading);
            // MATCH_CONSTRAINT combined with the parent left, right and bottom edges and the
            // bottom of the navigation bar makes the overlay fill the area below the bar.
            ConstraintLayout.LayoutParams clLayoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            clLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            clLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            clLayoutParams.topToBottom = R.id.navigation_bar;
            clLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            loadingLayer.setLayoutParams(clLayoutParams);
            // The added layout carries the cl_loading id, so later lookups in this method and in
            // hideLoadingView find it.
            rootView.addView(loadingLayer);

            TextView tipsLab = loadingView.findViewById(R.id.tv_tips);
            tipsLab.setText(this.getString(R.string.Localizable_Searching));
        }
        if (loadingView != null) {
            // On both paths the overlay is made visible and its spinner is started again.
            loadingView.setVisibility(View.VISIBLE);
            UIActivityIndicatorView actV = loadingView.findViewById(R.id.loading);
            actV.start();
        }
    }

    private void hideLoadingView() {
        // Undoes the hiding done in showLoadingView so the list becomes visible again.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        View loadingView = findViewById(R.id.cl_loading);
        if (loadingView != null) {
            UIActivityIndicatorView actV = loadingView.findViewById(R.id.loading);
            actV.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    // 列表顶部间距视图
    private void setHeaderView() {
        // Inflated against the list's parent only for layout params, not attached to it; the
        // adapter places it above the rows.
        View leadingSpaceView = LayoutInflater.from(this).inflate(R.layout.space_view, (ViewGroup) recyclerView.getParent(), false);
        listAdapter.setHeaderView(leadingSpaceView);
    }

    // 空视图
    private void setEmptyView() {
        int imgResourceId;
        // GW07 gets its own empty-state image; every other type uses the else branch.
        if (vcHelper.deviceType == HXBLEScanDeviceListVCType.GW07) {
            imgResourceId = R.drawable.loading_gw07_icon;
        } else {
            imgResourceId = 0;
        }
        View headerEmptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_list_view, (ViewGroup) recyclerView.getParent(), false);
        headerEmptyView.setBackgroundColor(context.getResources().getColor(R.color.white));
        ImageView emptyIcon = headerEmptyView.findViewById(R.id.empty_iv);
        if (imgResourceId != 0) {
            emptyIcon.setImageDrawable(ContextCompat.getDrawable(context, imgResourceId));
        }
        TextView emptyText = headerEmptyView.findViewById(R.id.empty_tv);
        emptyText.setText(this.getString(R.string.Localizable_NoDeviceInInitModeFound));
        TextView emptyTip = headerEmptyView.findViewById(R.id.emptyTip_tv);
        // Clears the secondary tip so only the "no device found" message shows.
        emptyTip.setText("");
        listAdapter.setEmptyView(headerEmptyView);
    }

    public void initEvent() {
        WeakReference<BLEScanDeviceListActivity> weakSelf = new WeakReference<>(this);

        // The right button restarts the search: the helper clears the found devices and restarts
        // its countdown, then the overlay is shown again.
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                vcHelper.startScan();
                showLoadingView();
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RssiDeviceCell> dataList = adapter.getData();
                RssiDeviceCell deviceCell = dataList.get(position);
                // t holds the device the helper passed to the RssiDeviceCell constructor; cells
                // without one are ignored.
                if (deviceCell.t != null) {
                    HxjBluetoothDevice bleDevice = (HxjBluetoothDevice) deviceCell.t;
                    weakSelf.get().pushToSelectWiFiActivity(bleDevice);
                }
            }
        });
    }

    private void pushToSelectWiFiActivity(HxjBluetoothDevice bleDevice) {
        Intent intent = new Intent(BLEScanDeviceListActivity.this, WiFiGatewaySelectWiFiActivity.class);
        // Only the device's MAC string is handed to the next screen, under the key "MAC".
        intent.putExtra("MAC", bleDevice.getMac());
        this.startActivity(intent);
    }

    public void initData() {
        // The first scan starts as soon as the screen is created, with the overlay covering the
        // empty list.
        vcHelper.startScan();
        showLoadingView();
    }

}
