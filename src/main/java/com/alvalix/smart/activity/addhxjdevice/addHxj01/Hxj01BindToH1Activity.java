/*
 * Screen for binding a lock (lock_id from the intent) to a gateway. It first queries the user's
 * owned gateways, filtered by hardware models chosen from the RF type. It then shows either a list
 * to pick from or an "add new" frame that leads to QR scanning or serial entry. A valid pick, or
 * an id returned by SearchGateWayActivity, opens Hxj01BindToH1MainActivity with gateway_id and
 * lock_id. addOrSelectType records which frame is visible and drives the add button and the back
 * key. Each frame switch starts a looping sound, which onPause stops.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewayInputSeqActivity;
import com.alvalix.smart.activity.addhxjdevice.addH1.SearchGateWayActivity;
import com.alvalix.smart.adapter.SelectGatewayRvAdapter;
import com.alvalix.smart.databinding.ActivityHxj01BindToH1Binding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.GatewayListType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 将hxj01锁绑定到h1中
 */
public class Hxj01BindToH1Activity extends BaseActivity implements SystemPermissionsHelper {
    public static final int REQUEST_CODE_SCAN = 1;

    public static final int REQUEST_CODE = 100;

    NavigationBar navigationBar;

    LinearLayout newGatewayContent;

    LinearLayout selectGatewayContent;

    Button addNewBtn;

    TextView addH1ErrorLink;

    RecyclerView gatewayRv;

    LinearLayout searchLl;

    private List<DoorLockGateway> gateWayList = new ArrayList<>();

    /**
     * Stays 0 until the gateway query calls back. showAddNewFrame sets it to 1 and
     * showSelectRvFrame sets it to 2.
     */
    private int addOrSelectType = 0; // 0 未选择；1、添加；2、选择

    /**
     * Starts at 0, which the navigation checks treat as "nothing selected". A list tap or a result
     * from the search screen overwrites it.
     */
    private long selectedGatewayId; // 选择到的网关id

    /**
     * Holds the player from the most recent frame switch, and onPause stops that one.
     */
    private MediaPlayer ringtone;

    private SelectGatewayRvAdapter selectGatewayRvAdapter;

    private Disposable disposed;

    private int lockId;
    /**
     * Defaults to 255 when the extra is absent. It picks the hardware models queried and decides
     * which tapped gateways are accepted.
     */
    private int rfmodeType; // 0: 433；12: 915；255: 全部

    private void getContentView() {
        ActivityHxj01BindToH1Binding binding = ActivityHxj01BindToH1Binding.inflate(getLayoutInflater());

        navigationBar = binding.navigationBar2;
        newGatewayContent = binding.newGatewayContent;
        selectGatewayContent = binding.selectGatewayContent;
        addNewBtn = binding.addNewBtn;
        addH1ErrorLink = binding.addH1ErrorLink;
        gatewayRv = binding.selectGatewayRv;
        searchLl = binding.searchLl;

        // Both listeners route through onViewClicked, which branches on the view id.
        binding.addNewBtn.setOnClickListener(v -> onViewClicked(v));
        binding.addH1ErrorLink.setOnClickListener(v -> onViewClicked(v));

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();

        // A missing extra leaves 0 here, and lockId 0 blocks every later navigation with the
        // "select gateway" toast.
        lockId = getIntent().getIntExtra("lock_id", 0);
        rfmodeType = getIntent().getIntExtra("RFType", 255);

        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
            }
        });
        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2SearchGateWay = new Intent(Hxj01BindToH1Activity.this, SearchGateWayActivity.class);
                intent2SearchGateWay.putExtra("lock_id", lockId);
                intent2SearchGateWay.putExtra("RFType", rfmodeType);
                // Request code 123 is the one onActivityResult matches to read back the chosen
                // gateway id.
                startActivityForResult(intent2SearchGateWay, 123);
            }
        });
        initRv();

        // Runs after initRv, so the adapter exists when the callback calls showSelectRvFrame.
        getGatewaylistdata();
    }

    private void initRv() {
        gatewayRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the activity's own gateWayList object; selectedGatewayId is still 0 at
        // this point.
        selectGatewayRvAdapter = new SelectGatewayRvAdapter(gateWayList, selectedGatewayId, true);

        gatewayRv.setAdapter(selectGatewayRvAdapter);

        selectGatewayRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes gateWayList directly, relying on the adapter showing that
                // list in the same order.
                DoorLockGateway info = gateWayList.get(position);
                selectedGatewayId = gateWayList.get(position).getGatewayId();
                Log.d("SystemPermissionsHelper", "选择网关：" + info.getGatewayName());
                // selectedGatewayId is already updated before this check, so a GW07 tap changes
                // the stored id even though it only shows a toast.
                if(info.getHardwareVersion() != null && (info.getHardwareVersion().startsWith("GW07"))){
                    ToastUtil.show(context.getString(R.string.Localizable_TheGW07GatewayWillAutomaticallySearchForNearbyLocksAndBindThemAndDoesNotSupportManualBinding));
                }else {
                    // 网关功能位 9~11 表示射频类型，2 为 915
                    long gateWayType = (info.getGatewayFunction()& 0b111000000000) >> 9;
                    // Example: a gatewayFunction of 1024 (only bit 10 set) masked with 3584 and
                    // shifted right by 9 gives 2. RF type 12 requires 2, RF type 0 rejects 2, and
                    // any other RF type accepts every value.
                    if(rfmodeType == 12 && gateWayType != 2){
                        ToastUtil.show(R.string.not_hxj915_gateway);
                    } else if(rfmodeType == 0 && gateWayType == 2){
                        ToastUtil.show(R.string.not_hxj433_gateway);
                    } else {
                        // 添加lockId为空或者，gatewayid为空，toast弹出请选择网关后重试
                        if (lockId == 0 || selectedGatewayId == 0) {
                            // Reached when the lock id extra was missing or the tapped gateway
                            // reports id 0.
                            ToastUtil.show(getString(R.string.pls_select_gateway));
                        } else {
                            navToBindMain();
                        }
                    }
                }
            }
        });
    }

    /**
     * 去01锁绑定H1网关主页
     */
    private void navToBindMain() {
        DoorLockInfo lockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId) != null ?
                DoorLockInfoDao.selDoorLockInfoBylockId(lockId) : null;
        // A locally stored lock whose bleActiveTimes is 1 gets a confirmation dialog first, and
        // navigation happens only on its right button. Otherwise the same intent starts
        // immediately.
        if(lockInfo != null && lockInfo.getBleActiveTimes() == 1){
            DialogFragmentButton button = new DialogFragmentButton();
            button.setTitle(getString(R.string.padlock_anim));
            button.setContent("");
            button.setRightButtonText(getString(R.string.confirm));
            button.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    // Same extras as the direct branch below, so the target screen receives
                    // identical input either way.
                    Intent intent2BindToHxj01 = new Intent(Hxj01BindToH1Activity.this, Hxj01BindToH1MainActivity.class);
                    intent2BindToHxj01.putExtra("gateway_id", selectedGatewayId);
                    intent2BindToHxj01.putExtra("lock_id", lockId);
                    startActivity(intent2BindToHxj01);
                }
            });
            button.show(getSupportFragmentManager(), "");
        } else {
            Intent intent2BindToHxj01 = new Intent(this, Hxj01BindToH1MainActivity.class);
            intent2BindToHxj01.putExtra("gateway_id", selectedGatewayId);
            intent2BindToHxj01.putExtra("lock_id", lockId);
            startActivity(intent2BindToHxj01);
        }
    }

    public void onViewClicked(View view) {
        // add_new_btn depends on the current frame; add_h1_error_link always opens serial entry.
        switch (view.getId()) {
            case R.id.add_new_btn:
                if(addOrSelectType == 2){ // 选择状态下，切换到添加网关
                    showAddNewFrame();
                } else {
                    // Reached in state 1 or while the query is still pending (state 0), both of
                    // which go to QR scanning.
                    toScanSeqCodeAdd();
                }
                break;

            case R.id.add_h1_error_link:
                toInputSeqCodeAdd();
                break;
        }
    }

    /**
     * 跳转到扫描二维码添加h1
     */
    private void toScanSeqCodeAdd() {
        // CaptureActivity opens only from onResponse, and onFailure does nothing. It is started
        // without a request code, so no result returns to this screen.
        disposed = requestCameraPermission(this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                Intent intent = new Intent(Hxj01BindToH1Activity.this, CaptureActivity.class);
                intent.putExtra("lock_id", lockId);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable throwable) {}
        });

    }


    /**
     * 跳转到输入序列号添加h1
     */
    private void toInputSeqCodeAdd() {
        // Only lock_id is forwarded; the RF type is not passed to serial entry.
        Intent intent2InputSeqCode = new Intent(Hxj01BindToH1Activity.this, AddH1GatewayInputSeqActivity.class);
        intent2InputSeqCode.putExtra("lock_id", lockId);
        startActivity(intent2InputSeqCode);
    }

    /**
     * 获取网关列表数据
     */
    private void getGatewaylistdata() {
        // Example: rfmodeType 0 or 12 queries models [1, 6], 255 queries [1, 3], and any other
        // value queries [2]. The query covers gateways of the owned list type only.
        List<Integer> hardwareModels = new ArrayList<>();
        if(rfmodeType == 0 || rfmodeType == 12){
            hardwareModels.add(1);
            hardwareModels.add(6);
        } else if(rfmodeType == 255){
            hardwareModels.add(1);
            hardwareModels.add(3);
        } else {
            hardwareModels.add(2);
        }
        // The progress dialog stays up until the callback, which dismisses it first in both
        // branches.
        showDialogNow();
        RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(hardwareModels,null, GatewayListType.OWEND.value(),
                new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
                    @Override
                    public void onRecursiveQueryDeviceList(int total, int code, String errorMsg, List<DoorLockGateway> results) {
                        dismissDialog();
                        // On success the list is replaced. Null or empty results both leave it
                        // empty, which shows the add frame.
                        if(code == 0){ // 说明加载成功
                            gateWayList.clear();
                            if(results != null && results.size() > 0){
                                gateWayList.addAll(results);
                            }
                            if(gateWayList.size() > 0){ //有网关
                                showSelectRvFrame();
                            } else {//无网关
                                showAddNewFrame();
                            }
                        } else { // 失败，去加载本地网关数据
                            // On a failed query the list is filled from locally stored gateways
                            // instead, then the same empty/non-empty choice follows.
                            gateWayList.clear();
                            gateWayList.addAll(DoorLockGatewayDao.selMyDoorLockGateways());
                            if(gateWayList.size() > 0){ //有网关
                                showSelectRvFrame();
                            } else {//无网关
                                showAddNewFrame();
                            }
                        }
                    }
                });
    }

    /**
     * 显示添加网关页面
     */
    private void showAddNewFrame() {
        // State 1 lets the back key return to the list when gateways exist.
        addOrSelectType = 1;
        newGatewayContent.setVisibility(View.VISIBLE);
        selectGatewayContent.setVisibility(View.GONE);
        addH1ErrorLink.setVisibility(View.VISIBLE);
        addH1ErrorLink.setText(R.string.input_h1_seq);
        addNewBtn.setText(R.string.next_to_scan_bind_gw);
        // Stops the previous looping sound, then starts a new one.
        if (ringtone != null) {
            AlarmUtils.stopAlarm(ringtone, true);
        }
        ringtone = AlarmUtils.startAlarm(R.raw.gateway_scan, true);
    }

    /**
     * 显示选择网关列表页面
     */
    private void showSelectRvFrame() {
        // Refreshes the adapter from gateWayList each time the list frame appears, including the
        // return from the add frame via back. It passes 0L rather than selectedGatewayId.
        selectGatewayRvAdapter.setNewData(gateWayList, 0L);
        addOrSelectType = 2;
        newGatewayContent.setVisibility(View.GONE);
        selectGatewayContent.setVisibility(View.VISIBLE);
        addH1ErrorLink.setVisibility(View.GONE);
        addNewBtn.setText(R.string.add_h1_bind_to_lock);
        if (ringtone != null) {
            AlarmUtils.stopAlarm(ringtone, true);
        }
        ringtone = AlarmUtils.startAlarm(R.raw.gateway_select, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sound plays again only on the next frame switch.
        AlarmUtils.stopAlarm(ringtone , true);
    }

    @Override
    public void onBackPressed() {
        // In the add frame with gateways available, back returns to the list. In the list frame,
        // or with no gateways, normal back handling closes the screen.
        if (addOrSelectType == 1 && gateWayList != null && gateWayList.size() > 0) {// 添加状态下，返回到选择状态
            showSelectRvFrame();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // -1 means the result carried no id, so selectedGatewayId keeps any earlier list tap
            // before the zero check below.
            long id = data.getLongExtra("id", -1);
            if(id != -1) {
                selectedGatewayId = id;
            }
            // 添加lockId为空或者，gatewayid为空，toast弹出请选择网关后重试
            if (lockId == 0 || selectedGatewayId == 0) {
                ToastUtil.show(getString(R.string.pls_select_gateway));
            } else {
                navToBindMain();
            }
        }
    }
}
