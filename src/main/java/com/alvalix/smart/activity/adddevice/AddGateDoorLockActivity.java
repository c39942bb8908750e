/*
 * Starts adding a door lock under a gateway. A DoorLockGateway passed in the "doorLockGateway"
 * extra is used directly. Otherwise the button queries the owned gateway list from the server: one
 * gateway is used at once, several are offered in a single-choice dialog, and none shows a
 * no-gateway dialog. addSubDevice then opens AddGateDoorLockWaitActivity with the gateway id when
 * the gateway state is 3, or shows an offline toast. doorLockGateways starts from the local DAO
 * and is refilled by each successful query.
 */
package com.alvalix.smart.activity.adddevice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.GatewayListType;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

public class AddGateDoorLockActivity extends BaseActivity implements View.OnClickListener {
    private View preview_tv;
    private View addSmartLock_btn;

    /**
     * The gateway passed in through the intent extra; without one, each tap queries the gateways
     * again.
     */
    private DoorLockGateway doorLockGateway;
    /**
     * Loaded from DoorLockGatewayDao at create time. getGatewaylistdata clears and refills this
     * same list, so the dialog reads the latest successful query.
     */
    private List<DoorLockGateway> doorLockGateways;
    /**
     * The position chosen in the gateway dialog. It is reset to 0 before the dialog shows, which
     * matches the item the dialog checks first.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_door_lock);
        Intent intent = getIntent();
        // getSerializableExtra gives null when the extra is absent. The instanceof check leaves
        // doorLockGateway null in that case and for any other type, which sends the button through
        // the gateway query.
        Object object = intent.getSerializableExtra("doorLockGateway");
        if (object instanceof DoorLockGateway) {
            doorLockGateway = (DoorLockGateway) object;
        }
        initView();
        initEvent();
        doorLockGateways = DoorLockGatewayDao.selMyDoorLockGateways();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        preview_tv = findViewById(R.id.preview_tv);

        addSmartLock_btn = findViewById(R.id.addSmartLock_btn);
    }

    private void initEvent() {
        preview_tv.setOnClickListener(this);

        addSmartLock_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_tv:
                finish();
                break;
            case R.id.addSmartLock_btn:
                // A gateway passed in skips the network query entirely.
                if (doorLockGateway != null) {
                    addSubDevice(doorLockGateway);
                } else {
                    getGatewaylistdata();
                }
                break;
        }
    }

    private void showAlertDialog() {
        // Names are built in list order, so a dialog position maps straight back to
        // doorLockGateways.get(index).
        int size = doorLockGateways.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            DoorLockGateway gateway = doorLockGateways.get(i);
            names[i] = LockUtil.getGateyayNameWithState(context, gateway);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.pls_select_gateway)
                .setSingleChoiceItems(names, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        index = which;
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the user confirms without tapping an item, index is still 0 and the
                        // first gateway is used.
                        addSubDevice(doorLockGateways.get(index));
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    private void addSubDevice(DoorLockGateway doorLockGateway) {
        trackCustomKVEvent("添加门锁_发送命令");
        // 状态 3: 网关在线
        if (doorLockGateway.getGatewayState() == 3) {
            //走添加门锁流程
            Intent intent = new Intent(this, AddGateDoorLockWaitActivity.class);
            // Only the id goes forward; the wait screen reads it with a default of -1.
            intent.putExtra("gatewayId", doorLockGateway.getGatewayId());
            startActivity(intent);
        } else {
            ToastUtil.show(getString(R.string.gate_useless_cause_offline));
        }

    }


    private void getGatewaylistdata() {//获取网关列表
        List<Integer> gatewayTypes = new ArrayList<>();
        // A single gateway type value is passed, so the query returns only gateways of that type
        // that the user owns.
        gatewayTypes.add(2);
        // The loading dialog is dismissed first thing in the callback, on both the success and the
        // failure path.
        showDialogDelayed();
        RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(gatewayTypes, null, GatewayListType.OWEND.value(), new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
            @Override
            public void onRecursiveQueryDeviceList(int queryType, int result, String errorMessage, List<DoorLockGateway> returnList) {
                dismissDialog();
                if (result == 0) {//成功
                    // The old list is cleared before copying, so a null or empty return leaves it
                    // empty and leads to the no-gateway dialog.
                    doorLockGateways.clear();
                    if (returnList != null && returnList.size() > 0) {
                        doorLockGateways.addAll(returnList);
                    }
                    // For example, one returned gateway goes straight to addSubDevice with no
                    // dialog, while three returned gateways show the chooser with the first one
                    // checked.
                    if (doorLockGateways.size() != 0) {
                        if (doorLockGateways.size() == 1) {
                            //只有一个,不用弹框,直接展示操作
                            addSubDevice(doorLockGateways.get(0));
                        } else {
                            //有多个,要弹窗
                            index = 0;
                            showAlertDialog();
                        }
                    } else {
                        DialogFragmentButton dialog = new DialogFragmentButton();
                        dialog.setTitle(getString(R.string.add_lock_no_gateway_title));
                        dialog.setContent(getString(R.string.add_lock_no_gateway_content));
                        dialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    // A non-zero result only shows a toast; the list and the chosen gateway keep
                    // their earlier values.
                    ToastUtil.show(ErrorMessage.getCommonToast(result, errorMessage));
                }
            }
        });
    }

}
