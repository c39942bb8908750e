/*
 * Shows one gateway's details from the local database and offers owner-only rename and unbind
 * actions, plus links to its ring collector, sub-device or nearby-lock lists. onCreate reads the
 * gatewayId extra, and loadData fetches the record, sets the ownership flag and then builds the
 * views and listeners. The rename and delete buttons share one DialogFragmentButton, and the field
 * what records which of them opened it so the button callbacks know how to act. Rename replies
 * come back through eventReturned, which reloads on success. Unbinding alone is handled in its own
 * callback, and transferring ownership finishes this screen once the add-owner screen returns OK.
 */
package com.alvalix.smart.hxj3_0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.gatewaymanage.GatewayDoorLockListActivity;
import com.alvalix.smart.activity.gatewaymanage.SetRingActivity;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.GatewayWeakBindLockListActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityGatewayDetailBinding;
import com.alvalix.smart.hxj3_0.ui.appuser.AddGWUserActivity;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.GatewayListType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class GateWayDetailActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListener, EventDataListener {
    /**
     * Values for what, which tell the shared dialog callbacks whether the rename dialog or the
     * unbind dialog is open.
     */
    private static final int WHAT_RENAME = 1;
    private static final int WHAT_UNBIND = 2;
    private ActivityGatewayDetailBinding dataBinding;

    private long gatewayId; // 跳转的时候会传递的主键
    /**
     * Set only in loadData and never set back to false, so once true it stays true for the life of
     * this activity.
     */
    private boolean imGateOwner = false;
    /**
     * Request code for the add-owner screen; onRightButtonClick overwrites it just before
     * launching, and onActivityResult compares against whatever value it holds then.
     */
    private int ADD_GW_USER_REQ = 100;
    private DoorLockGateway gatewayInfo; // 网关信息
    private int what;
    private DialogFragmentButton dialogFragmentButton;

    /**
     * Reloads from the database after a successful rename or list query; this also rebuilds the
     * views and attaches the listeners again.
     */
    private void refresh() {
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = ActivityGatewayDetailBinding.inflate(getLayoutInflater());
        View rootView = dataBinding.getRoot();
        setContentView(rootView);

        // A missing extra gives 0, which loadData looks up like any other id; if no record
        // matches, nothing is shown.
        gatewayId = getIntent().getLongExtra("gatewayId", 0);
        loadData();
    }

    public void loadData() {
        gatewayInfo = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gatewayId);
        // Without a record the screen keeps its inflated layout with no data and no click
        // handlers.
        if (gatewayInfo == null) {
            return;
        }

        // UserInfoBase 不应该是空的 只为了保险
        UserInfoBase userInfoBase = gatewayInfo.getUserInfoBase();
        // 判断这个网关的拥有者是不是你
        if (userInfoBase != null && userInfoBase.getUserId() == AlvalixApi.getUserId())
            imGateOwner = true;

        // Views are built after imGateOwner is set because their visibility depends on it.
        initView();
        initListener();
    }

    private void initListener() {
        // 点击名称 重命名
        dataBinding.nameCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imGateOwner) { // 当前是管理员 弹出重命名的
                    // 弹出重命名框
                    what = WHAT_RENAME;
                    dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.rename));
                    // Pre-fills the current name so the user can edit it rather than retype it.
                    dialogFragmentButton.setEditText(gatewayInfo.getGatewayName());
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    dialogFragmentButton.setOnButtonClickListener(GateWayDetailActivity.this);
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                }
            }
        });

        /**
         * 点击 复制MAC地址
         */
        dataBinding.macButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.copyToClipboard(GateWayDetailActivity.this, gatewayInfo.getGatewayMac());
            }
        });

        // 删除网关
        dataBinding.deleteGateWayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initView already hides this button for non-owners; the check here repeats the
                // same rule.
                if (imGateOwner) {
                    what = WHAT_UNBIND;
                    dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.transer_admin_title));
                    dialogFragmentButton.setContent(getString(R.string.transer_admin_content));
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    // Three choices: cancel, unbind only (the center button, handled in
                    // onCenterButtonClick), or transfer ownership (the right button, which opens
                    // the add-owner screen).
                    dialogFragmentButton.setCenterButtonText(getString(R.string.just_unbind));
                    dialogFragmentButton.setRightButtonText(getString(R.string.transer_admin));
                    dialogFragmentButton.setOnButtonClickListener(GateWayDetailActivity.this);
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                }
            }
        });

        // 点击振铃器采集，进入振铃器列表页面
        dataBinding.ringCollCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GateWayDetailActivity.this, SetRingActivity.class);
                intent.putExtra("gatewayId", gatewayId);
                startActivity(intent);
            }
        });

        // 进入下级设备页
        dataBinding.subDevicesCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GateWayDetailActivity.this, GatewayDoorLockListActivity.class);
                intent.putExtra("doorLockGateway", gatewayInfo);
                startActivity(intent);
            }
        });

        //附近的锁
        dataBinding.nearLockCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GateWayDetailActivity.this, GatewayWeakBindLockListActivity.class);
                intent.putExtra("GatewayInfo", gatewayInfo);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        if (gatewayInfo == null)
            return;

        // 如果不是管理员，不能点击名称跟删除网关
        if (!imGateOwner) {
            // Non-owners get no arrow on the name row, and the ring collector row is shown only to
            // owners whose gateway reports a nonzero ring collection value.
            dataBinding.nameCi.setArrowGone();
        }else {
            if(gatewayInfo.getRingColl() != 0){
                dataBinding.ringCollCi.setVisibility(View.VISIBLE);
            }
        }

        // The hardware version prefix decides both the list entry and the icon, so it must not be
        // null, since startsWith is called on it directly.
        String hwVer = gatewayInfo.getHardwareVersion();

        // GW07 gateways show a nearby-lock list instead of the sub-device list.
        if(hwVer.startsWith("GW07")){
            dataBinding.nearLockCi.setVisibility(View.VISIBLE);
            dataBinding.subDevicesCi.setVisibility(View.GONE);
        }else{
            dataBinding.nearLockCi.setVisibility(View.GONE);
            dataBinding.subDevicesCi.setVisibility(View.VISIBLE);
        }

        dataBinding.navigationBar.setCenterText(gatewayInfo.getGatewayName());
        // 设置网关的状态
        dataBinding.gatewayStateTv.setText((gatewayInfo.getGatewayState() == 3) ? R.string.online : R.string.offline);
        // 显示网关的名字
        dataBinding.nameCi.setRightText(gatewayInfo.getGatewayName());
        // 展示网关的 MAC 地址
        dataBinding.macTv.setText(gatewayInfo.getGatewayMac());
        // 硬件版本号
        dataBinding.hardwareVersionCi.setRightText(gatewayInfo.getHardwareVersion());
        // 显示固件版本号
        dataBinding.firmwareVersionCi.setRightText(gatewayInfo.getSoftwareVersion());
        // 判断是否显示删除网关按钮
        dataBinding.deleteGateWayBtn.setVisibility(imGateOwner ? View.VISIBLE : View.GONE);
        // 显示拥有者信息
        if (gatewayInfo.getUserInfoBase() != null && gatewayInfo.getUserInfoBase().getUserName() != null) {
            dataBinding.accountCi.setRightText(gatewayInfo.getUserInfoBase().getUserName());
        }

        //根据 gatewayType 选择展示不同图标
        switch (gatewayInfo.getGatewayType()) {
            // Type 0x02 picks its icon by a PD hardware prefix, type 0x04 keeps the layout's
            // default icon, and every other type goes by its GW prefix, falling back to the GW04
            // image.
            case 0x02:
                if (gatewayInfo.getHardwareVersion().startsWith("PD")) {
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.pd_gateway_img);
                } else {
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.wifi_box_img);
                }
                break;

            case 0x04:
                break;

            default:
                if (hwVer.startsWith("GW03")) {
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.add_gw03_img);
                } else if (hwVer.startsWith("GW06")) {
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.wg06_saoma_img);
                } else if(hwVer.startsWith("GW07")){
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.gw07_img);
                }else {
                    dataBinding.gatewayIconIv.setImageResource(R.drawable.add_gw04_img);
                }
                break;
        }
    }

    /**
     * Cancel does nothing here for either dialog.
     */
    @Override
    public void onLeftButtonClick(View v) {

    }

    @Override
    public void onCenterButtonClick(View v) {
        // 点击仅解绑 开始解绑
        if (what == WHAT_UNBIND) {
            // On success the local gateway record is deleted before finishing, so lists read from
            // the database no longer show it; on failure a toast appears and the screen stays
            // open.
            showDialogDelayed(null, getString(R.string.unbinding));
            AlvalixApi.appGatewayChangeEmpty(gatewayId, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    dismissDialog();
                    if (event.getResult() == 0) {
                        DoorLockGatewayDao.delDoorLockGatewayByGatewayId(gatewayId);
                        finish();
                    } else {
                        ToastUtil.showToast(ErrorMessage.modifyGateway(event.getResult(), event.getErrorMessage()));
                    }
                }
            });
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        // Reads what to tell which dialog's right button was pressed.
        if (what == WHAT_RENAME) {
            // 对网关重命名
            String newName = dialogFragmentButton.getEditText();
            // An empty name is rejected locally and no request is sent.
            if (StringUtil.isEmpty(newName)) {
                Toast.makeText(this, R.string.gateway_name_empty, Toast.LENGTH_SHORT).show();
            } else {
                showDialogDelayed(null, getString(R.string.modifying));
                // Passes this activity as the listener, so the reply arrives in eventReturned
                // under the method name appModifyGateway.
                AlvalixApi.appModifyGateway(gatewayId, newName, ModifyType.MODIFY, this);
            }
        } else if (what == WHAT_UNBIND) {
            // 跳转到添加拥有者页面
            Intent intent = new Intent(this, AddGWUserActivity.class);
            intent.putExtra("gatewayId", gatewayId);
            // The request code is set right before launch, so onActivityResult matches the
            // add-owner result against this value.
            ADD_GW_USER_REQ = WHAT_RENAME;
            startActivityForResult(intent, ADD_GW_USER_REQ);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Closes the progress dialog for every reply before dispatching on the method name.
        dismissDialog();
        if ("appModifyGateway".equals(event.getMethod())) {
            trackCustomKVEvent("网关重命名_结果", event.getResult());
            if (event.getResult() == 0) {
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.modifyGateway(event.getResult(), event.getErrorMessage()));
            }
        } else if ("appGatewayChange".equals(event.getMethod())) {
            trackCustomKVEvent("解绑网关_结果", event.getResult());
            if (event.getResult() == 0) { // 解绑成功
                // 请求网关列表
                RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(null, null,
                        GatewayListType.RELATED.value(), new RecursiveQueryDeviceListCallback() {
                            @Override
                            public void onRecursiveQueryDeviceList(int index, int result, String errorMessage, Object object) {
                                if (result == 0) {
                                    refresh();
                                } else {
                                    ToastUtil.show(ErrorMessage.getCommonToast(result, errorMessage));
                                }
                            }
                        });
            } else {
                ToastUtil.showToast(ErrorMessage.gatewayOwnerTransfer(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add-owner screen closes this one.
        if (requestCode == ADD_GW_USER_REQ && resultCode == RESULT_OK) {
            finish();
        }
    }


}
