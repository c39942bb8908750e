/*
 * Shows, page by page, the gateways weakly bound to a door lock passed as a Serializable
 * "LockInfo" extra. The onCreate order matters: initFirst builds the helper and gives it the lock,
 * initView creates the adapter that initEvent then hooks listeners onto, and initData starts the
 * first load. Swipe-to-refresh and the adapter's load-more listener both ask the helper for data.
 * Each callback receives the helper's whole accumulated cell list, pushes it into the adapter with
 * setNewData, stops the refresh spinner and sets the load-more footer from canLoadMore and
 * errCode.
 */
package com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.bo.DoorLockInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 设备绑定网关列表
 */
public class LockWeakBindGatewayListActivity extends BaseActivity {
    public static final String TAG = "LockWeakBindGatewayListActivity";
    private NavigationBar navigationBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private LockWeakBindGatewayListAdapter listAdapter;

    private LockWeakBindGatewayListActivityHelper helper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_weak_bind_lock_list);
        // initFirst has to run before initData, because loading reads helper.lockObj.
        this.initFirst();
        this.initView();
        this.initEvent();
        this.initData();
    }

    protected void initFirst() {
        this.helper = new LockWeakBindGatewayListActivityHelper();
        Serializable serializable =  this.getIntent().getSerializableExtra("LockInfo");
        if (serializable != null && serializable instanceof DoorLockInfo){
            // lockObj stays unset when the extra is missing or is not a DoorLockInfo.
            this.helper.lockObj = (DoorLockInfo) serializable;
        }
    }

    public void initView() {
        this.navigationBar = findViewById(R.id.navigation_bar);
        this.navigationBar.setRightText("");
        this.navigationBar.setCenterText(this.getString(R.string.Localizable_BindingGatewayList));

        this.swipeRefreshLayout = findViewById(R.id.ly_refresh);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this.context, R.drawable.divider_line_commonbg));
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data; the rows arrive later through setNewData.
        listAdapter = new LockWeakBindGatewayListAdapter(null);
        this.recyclerView.setAdapter(listAdapter);
        // Both helpers call listAdapter, so they must run after the adapter is created.
        this.setEmptyView();
        this.setHeaderView();
    }

    public void initEvent() {
        this.addListener();
    }

    public void initData() {
        // pullDownToRefresh is called directly below, so the spinner is switched on here to make
        // the first load look like a manual pull.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        this.pullDownToRefresh();
    }

    private void setHeaderView(){
        // The view is inflated against the RecyclerView's parent for layout params but not
        // attached (false), because the adapter places it as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.space_view, (ViewGroup) recyclerView.getParent(), false);
        listAdapter.setHeaderView(view);
    }

    private void setEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_list_view, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setBackgroundColor(context.getResources().getColor(R.color.white));
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        Drawable draw = ContextCompat.getDrawable(this.context, R.drawable.search_kong_img);
        imageView.setImageDrawable(draw);
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        tv.setText(getString(R.string.not_device_yet));
        TextView tip = emptyView.findViewById(R.id.emptyTip_tv);
        // The secondary tip line of the shared empty layout is cleared, so only the image and the
        // "not device yet" text show.
        tip.setText("");
        listAdapter.setEmptyView(emptyView);
    }

    //  ---- Refresh View ---------------------------------------------------------------------------------------------------------------------------------------------

    private void addListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDownToRefresh();
            }
        });
        // BaseQuickAdapter calls this when the list is scrolled to its load-more footer; it is
        // bound to recyclerView.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pullUpLoadsMore();
            }
        }, recyclerView);
    }

    // 下拉刷新
    private void pullDownToRefresh() {
        Log.d(TAG, "下拉刷新");
        this.helper.loadDataFromServer(true, new ComPageListCallback<List<RssiDeviceCell>>() {
            @Override
            public void onPageListResult(List<RssiDeviceCell> res, int errCode, boolean canLoadMore) {
                if (errCode == 0) {
                    // The helper returns its full accumulated list, so the adapter's data is
                    // replaced rather than appended to.
                    listAdapter.setNewData(res);
                    // Turns load-more off when the rows do not fill the RecyclerView, so a short
                    // first page does not trigger a load at once.
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
                // The spinner is stopped whether the request succeeded or failed.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // On failure the helper passes canLoadMore as false, so a failed refresh also ends
                // in loadMoreEnd(true).
                if (canLoadMore) {
                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });
    }

    // 上拉加载更多
    private void pullUpLoadsMore() {
        Log.d(TAG, "上拉加载更多");
        this.helper.loadDataFromServer(false, new ComPageListCallback<List<RssiDeviceCell>>() {
            @Override
            public void onPageListResult(List<RssiDeviceCell> res, int errCode, boolean canLoadMore) {
                if (errCode == 0) {
                    // The same full-list replacement as in pullDownToRefresh, since the helper has
                    // already appended the new page to its list.
                    listAdapter.setNewData(res);
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Unlike refresh, a failed page calls loadMoreFail, so the footer reports a
                // failure instead of treating the list as finished.
                if (errCode == 0) { //是否加载更多出错
                    if (canLoadMore) {
                        listAdapter.loadMoreComplete();
                    } else {
                        listAdapter.loadMoreEnd(true);
                    }
                } else {
                    listAdapter.loadMoreFail();
                }

            }
        });
    }

}
