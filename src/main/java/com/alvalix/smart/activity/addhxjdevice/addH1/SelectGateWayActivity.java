/*
 * Lets the user pick one gateway from a list and hands its id back to the calling screen. onCreate
 * reads the preselected gateway id and an RF type from the intent. It shows the gateways stored
 * locally at once, then replaces them with a server list queried for gateway types derived from
 * that RF type. Tapping a row highlights it and, because isClickToReturn starts true, finishes
 * with RESULT_OK and the chosen id under "id". The navigation bar's confirm action instead
 * finishes with result code 100 and no data, and the add button asks for camera permission before
 * opening the scanner.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.adapter.SelectGatewayRvAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivitySelectGateWayBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.GatewayListType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择网关
 */
public class SelectGateWayActivity extends BaseActivity implements SystemPermissionsHelper {

    RecyclerView gatewayRv;
    Button nextBtn;
    LinearLayout searchLl;
    NavigationBar nav;
    private List<DoorLockGateway> gateWayList = new ArrayList<>();
    private SelectGatewayRvAdapter selectGatewayRvAdapter;
    private Disposable disposed;
    private int lockId;
    private boolean isClickToReturn = true;         // 点击网关item是否返回
    private boolean hasAddNewGateway = true;        // 是否显示 添加新网关 功能
    private int rfmodeType;
    /**
     * Id of the highlighted gateway; 0 when the caller passed no "selectGatewayId" extra.
     */
    private long selectedGatewayId;

    /**
     * Binds the view fields; it must run before initView and initRv, which dereference them.
     */
    private void getContentView() {
        ActivitySelectGateWayBinding binding = ActivitySelectGateWayBinding.inflate(getLayoutInflater());
        gatewayRv = binding.gatewayRv;
        nav = binding.nav;
        nextBtn = binding.nextBtn;
        searchLl = binding.searchLl;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        nav.setRightText(getString(R.string.confirm));
        nav.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
                    @Override
                    public void onRightClick(View view) {
                        // Finishes with code 100 and no data intent, unlike the RESULT_OK path of
                        // an item tap, so no gateway id comes back this way.
                        setResult(100);
                        finish();
                    }
                }
        );
        selectedGatewayId = getIntent().getLongExtra("selectGatewayId", 0);
        // A missing RFType extra falls back to 255, which getGatewaylistdata handles as its own
        // case.
        rfmodeType = getIntent().getIntExtra("RFType", 255);
        // initRv must create the adapter before initData starts the query, because the query
        // callback calls setNewData on it.
        initView();
        initRv();
        initData();
    }

    private void initView() {
        // hasAddNewGateway is never set false in this class, so the add button is always shown and
        // wired.
        if (hasAddNewGateway) {
            nextBtn.setVisibility(View.VISIBLE);        // 添加新网关
            nextBtn.setOnClickListener(view -> {
                // 跳转到扫码界面
                toScanSeqCodeAdd();
            });
        }
        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initRv() {
        // Local rows appear before the network query returns; the click handler indexes
        // gateWayList by adapter position, so this list must keep the same rows in the same order
        // as the adapter shows.
        gateWayList = DoorLockGatewayDao.selAllDoorLockGateways();
        gatewayRv.setLayoutManager(new LinearLayoutManager(this));
        selectGatewayRvAdapter = new SelectGatewayRvAdapter(gateWayList, selectedGatewayId, true);
        gatewayRv.setAdapter(selectGatewayRvAdapter);
        selectGatewayRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 选中新网关，UI刷新
                DoorLockGateway doorLockGateway = gateWayList.get(position);
                // The tapped id is stored first so that setNewData below redraws the adapter with
                // only that row marked as selected.
                selectedGatewayId = gateWayList.get(position).getGatewayId();
                Log.d("SystemPermissionsHelper", "选择网关：" + doorLockGateway.getGatewayName() + ", gatewayId = " + doorLockGateway.getGatewayId());
                selectGatewayRvAdapter.setNewData(gateWayList, gateWayList.get(position).getGatewayId());

                // 点击即返回时，带回选中的网关
                if (isClickToReturn) {
                    Intent intent = new Intent();
                    // Put as a long, so callers must read it with getLongExtra under "id".
                    intent.putExtra("id", gateWayList.get(position).getGatewayId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // 加载网关列表
        getGatewaylistdata();
    }

    /**
     * 获取网关列表
     */
    private void getGatewaylistdata() {
        List<Integer> gatewayTypeList = new ArrayList<>();
        // RFType 0 or 12 queries gateway types 1 and 6; 255, which is also the default when the
        // extra is absent, queries 1 and 3; any other value, for example 5, queries only type 2.
        if (rfmodeType == 0 || rfmodeType == 12) {
            gatewayTypeList.add(1);
            gatewayTypeList.add(6);
        } else if (rfmodeType == 255) {
            gatewayTypeList.add(1);
            gatewayTypeList.add(3);
        } else {
            gatewayTypeList.add(2);
        }
        // The dialog is dismissed first thing in the callback, whatever the outcome.
        showDialogNow();
        RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(gatewayTypeList, null, GatewayListType.OWEND.value(), new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
            @Override
            public void onRecursiveQueryDeviceList(int requestId, int eventId, String errorMessage, List<DoorLockGateway> doorLockGatewayList) {
                dismissDialog();
                // eventId 0 means success; a null list then leaves the local rows in place, while
                // a non-zero eventId shows a toast and also keeps the old rows.
                if (eventId == 0) {
                    if (doorLockGatewayList != null) {
                        gateWayList.clear();
                        gateWayList.addAll(doorLockGatewayList);
                        selectGatewayRvAdapter.setNewData(gateWayList, selectedGatewayId);
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(eventId, errorMessage));
                }
            }
        });
    }

    /**
     * 扫码添加网关
     */
    private void toScanSeqCodeAdd() {
        // The returned Disposable is kept in disposed; the scanner opens only from onResponse, and
        // a permission failure does nothing.
        disposed = requestCameraPermission(SelectGateWayActivity.this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                Intent intent = new Intent(SelectGateWayActivity.this, CaptureActivity.class);
                intent.putExtra("lock_id", lockId);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * 录入序列码添加
     */
    private void toInputSeqCodeAdd() {
        // Opens the serial-code entry screen, passing lockId under "lock_id" in the same way as
        // the scan path.
        Intent intent = new Intent(this, AddH1GatewayInputSeqActivity.class);
        intent.putExtra("lock_id", lockId);
        startActivity(intent);
    }
}
