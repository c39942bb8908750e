/*
 * Shows the details of a door lock passed in by intent, revealing only the rows that suit the
 * lock's connection type (BLE, gateway, Cat1, NB or Wi-Fi) and filling in their values. Tapping
 * the name row opens a rename dialog, and the new name is sent through AlvalixApi with this
 * activity as the listener. When a change succeeds, eventReturned reloads the lock from the local
 * store and runs initView again. On NB locks the ICCID is fetched on demand through a lazily
 * created helper. The activity also reports lock-time reset results that arrive as BLE events or
 * as server events.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.RoleTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.nbiot.HXQueryNBICCIDHelper;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.SyncLockTimeEvent;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;

public class DeviceInfoActivity extends BaseActivity implements BleEventDataListener, EventDataListener {

    /**
     * Lock whose details are shown. It is read from the intent in onCreate and replaced by the
     * stored copy after a successful change, so every view update reads this field rather than the
     * intent.
     */
    private DoorLockInfo doorLockInfo;
    /**
     * Lock software version from the intent. When it is null, the update row and the hardware
     * version row stay hidden even for BLE locks.
     */
    private String mDoorLockVersionSoftwareVersion;
    /**
     * Created on the first ICCID tap and reused for every later tap.
     */
    private HXQueryNBICCIDHelper queryNBICCIDHelper;

    /**
     * Optional relation passed under the class's simple name. When it is null, the permission row
     * is skipped.
     */
    private DoorLockUserRela doorLockUserRela;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
        mDoorLockVersionSoftwareVersion = getIntent().getStringExtra("doorLockVersion");
        doorLockUserRela = (DoorLockUserRela) getIntent().getSerializableExtra(DoorLockUserRela.class.getSimpleName());
        initView();
    }

    /**
     * Runs more than once: onCreate calls it, and eventReturned calls it again after a successful
     * change. Because showItem only ever sets rows visible, a rerun can reveal rows but never
     * hides one, and an empty new value leaves the old text in place.
     */
    private void initView() {
        // 设备名称
        showItem(true, R.id.dev_name_ci, doorLockInfo.getLockName());
        findViewById(R.id.dev_name_ci).setOnClickListener(view -> showModifyNameDialog());
        // 设备序列号
        showItem(true, R.id.deviceSerial_ci, doorLockInfo.getDesLockId());
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            TextView ble_title = findViewById(R.id.ble_title);
            ble_title.setVisibility(View.VISIBLE);
            // The BLE title joins the Bluetooth string and the model string with no separator.
            ble_title.setText(String.format("%s%s", getString(R.string.blue_tooth), getString(R.string.model)));
        }
        // BLE locks get a MAC row with a copy button. The copied value is read from doorLockInfo
        // at tap time, so after a refresh the button copies the current MAC.
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            findViewById(R.id.mac_ci).setVisibility(View.VISIBLE);
            TextView mac_tv = findViewById(R.id.mac_tv);
            Button mac_button = findViewById(R.id.mac_button);
            mac_tv.setText(doorLockInfo.getLockMac());
            mac_button.setOnClickListener(v -> IntentUtil.copyToClipboard(DeviceInfoActivity.this, doorLockInfo.getLockMac()));
        }
        // The hardware version row needs three things: a BLE lock, a software version from the
        // intent and a non-empty hardware version. The update row below needs only the first two
        // and prefixes the version with v, so 2.1.0 is shown as v2.1.0.
        if (LockTypeUtil.isBLE(doorLockInfo) && mDoorLockVersionSoftwareVersion != null && !TextUtils.isEmpty(doorLockInfo.getHardwareVersion())) {
            findViewById(R.id.hard_var_ci).setVisibility(View.VISIBLE);
            TextView mac_tv = findViewById(R.id.hard_var_tv);
            Button mac_button = findViewById(R.id.hard_var_button);
            mac_tv.setText(doorLockInfo.getHardwareVersion());
            // Tapping shows the hardware version in a toast as well as copying it.
            mac_button.setOnClickListener(v -> {
                ToastUtil.show(doorLockInfo.getHardwareVersion());
                IntentUtil.copyToClipboard(DeviceInfoActivity.this, doorLockInfo.getHardwareVersion(), false);
            });
        }
        // 检查更新
        showItem(LockTypeUtil.isBLE(doorLockInfo) && mDoorLockVersionSoftwareVersion != null,
                R.id.checkUpdate_ci, String.format("v%s", mDoorLockVersionSoftwareVersion));
        // The gateway is looked up for every lock type, but the gateway row is shown only when the
        // lock type equals the gateway lock value.
        DoorLockGateway doorLockGateway = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId());
        // 所属网关
        showItem(doorLockInfo.getLockType() == LockType.GATEWAY_LOCK.value(), R.id.gateway_ci,
                LockUtil.getGateyayName(context, doorLockGateway));

        // For Cat1, NB and Wi-Fi locks, the title joins the lock's model string with the model
        // suffix.
        if (LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo)
            || LockTypeUtil.isHXJ01WiFi(doorLockInfo)) {
            TextView ble_title = findViewById(R.id.model_title);
            ble_title.setVisibility(View.VISIBLE);
            ble_title.setText(String.format("%s%s", LockTypeUtil.getLockModelStr(context, doorLockInfo), getString(R.string.model)));
        }

        // SIM卡服务商
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo),
                R.id.sim_card_provider_cat1, getSimCardProviderStr(doorLockInfo));
        // IMEI
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo),
                R.id.ci_cat1_imei, doorLockInfo.getImei());
        // IOT卡号
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo),
                R.id.ci_cat1_iot_card_no, doorLockInfo.getImsi());
        // ICCID
        if (LockTypeUtil.isHXJ01NB(doorLockInfo)) {
            // NB locks do not show a stored ICCID. The row gets an arrow, and each tap asks the
            // helper to query the ICCID for the current lock.
            CommonItem ciCat1Iccid = findViewById(R.id.ci_cat1_iccid);
            ciCat1Iccid.setVisibility(View.VISIBLE);
            ciCat1Iccid.setArrowVisible();
            ciCat1Iccid.setOnClickListener(view -> onNBICCIDCell());
        } else {
            // Cat1 locks show the stored ICCID here. For every other type the row is left as it
            // is.
            showItem(LockTypeUtil.isHXJCat1(doorLockInfo), R.id.ci_cat1_iccid, doorLockInfo.getIccid());
        }
        // 信号
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo), R.id.ci_cat1_rsrp, doorLockInfo.getRsrp());
        // SINR
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo), R.id.ci_cat1_sinr, doorLockInfo.getSinr());

        // Wi-Fi Mac
        showItem(LockTypeUtil.isHXJ01WiFi(doorLockInfo), R.id.wifi_mac, doorLockInfo.getRfModuleMac());

        // 模组硬件版本号
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo) || LockTypeUtil.isHXJ01WiFi(doorLockInfo),
                R.id.rf_hardware_version, doorLockInfo.getRfMoudleHarewareVer());
        // 模组软件版本号
        showItem(LockTypeUtil.isHXJCat1(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo) || LockTypeUtil.isHXJ01WiFi(doorLockInfo),
                R.id.rf_firmware_version, doorLockInfo.getRfMoudleSoftwareVer());

        // 设备权限
        if (doorLockUserRela != null) {
            showItem(true, R.id.device_permission,
                    RoleTypeUtil.getRoleTypeString(doorLockUserRela.getRoleType(), context));
        }
    }

    /**
     * Passes the current doorLockInfo on each call, so a lock reloaded after a rename is the one
     * queried.
     */
    private void onNBICCIDCell() {
        if (queryNBICCIDHelper == null) {
            queryNBICCIDHelper = new HXQueryNBICCIDHelper(this);
        }
        queryNBICCIDHelper.queryNBICCID(doorLockInfo);
    }

    /**
     * Only reveals a row and never hides one. An empty or null value leaves the row visible with
     * whatever right text it already has.
     */
    private void showItem(boolean visible, int id, String value) {
        if (visible) {
            CommonItem commonItem = findViewById(id);
            commonItem.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(value)) {
                commonItem.setRightText(value);
            }
        }
    }

    /**
     * Integer variant, where zero counts as no value: 0 leaves the right text unset, while -95 is
     * shown as -95.
     */
    private void showItem(boolean visible, int id, int value) {
        if (visible) {
            CommonItem commonItem = findViewById(id);
            commonItem.setVisibility(View.VISIBLE);
            if (value != 0) {
                commonItem.setRightText(String.valueOf(value));
            }
        }
    }

    /**
     * Any code outside 1 to 3 yields an empty string, which showItem treats as no value, so the
     * provider row appears blank.
     */
    private String getSimCardProviderStr(DoorLockInfo doorLockInfo) {
        /*SIM卡服务商：1=电信，2=移动，3=联通*/
        if (doorLockInfo.getSimCardServicesProvider() == 1) {
            return getString(R.string.sim_card_ctcc);
        } else if (doorLockInfo.getSimCardServicesProvider() == 2) {
            return getString(R.string.sim_card_cmcc);
        } else if (doorLockInfo.getSimCardServicesProvider() == 3) {
            return getString(R.string.sim_card_cucc);
        } else {
            return "";
        }
    }

    /**
     * The edit box starts empty and the left button only closes the dialog. The right button sends
     * the text whenever it is not empty, untrimmed, so spaces alone are also sent.
     */
    private void showModifyNameDialog() {
        final DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.device_name_empty));
        dialogFragmentButton.setEditText("");
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
            }

            @Override
            public void onCenterButtonClick(View view) {
            }

            @Override
            public void onRightButtonClick(View view) {
                if (!TextUtils.isEmpty(dialogFragmentButton.getEditText())) {
                    modefyName(dialogFragmentButton.getEditText());
                }
            }
        });
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * Only the lock name is set on the change object. The server reply comes back to
     * eventReturned(BaseEvent) because this activity is passed as the listener.
     */
    private void modefyName(String name) {
        ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
        modifyDoorLockInfo.setLockName(name);
        AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
    }

    @Override
    public void eventReturned(BleBaseEvent event) {
        // Only lock-time sync results are handled here. Any other BLE event is ignored and leaves
        // a showing dialog open.
        if (event instanceof SyncLockTimeEvent) {
            trackCustomKVEvent("重置门锁时间_结果", event.getResult());
            dismissDialog();
            // Result 0 means success. Any other code is turned into a message built from the
            // event.
            if (event.getResult() == 0) {
                ToastUtil.showToast(R.string.reset_lock_time_success);
            } else {
                ToastUtil.showToast(BleErrorMessage.getBleCommonToast(context, event));
            }
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // The dialog is dismissed before the method is checked, so every server reply closes it.
        dismissDialog();
        // Lock-time replies are identified by method name. Every other reply is treated as the
        // outcome of a lock info change.
        if ("appSetClientTime".equals(event.getMethod())) {
            trackCustomKVEvent("重置门锁时间_结果");
            if (event.getResult() == 0) {
                Toast.makeText(context, R.string.reset_lock_time_success, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(ErrorMessage.setDeviceTime(event.getResult(), event.getErrorMessage()));
            }
        } else if (event.getResult() == 0) {
            // 重新读取门锁信息并刷新界面
            doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockInfo.getLockId());
            // The lock was reread from the local store by id. A null result means the lock is no
            // longer stored, so the page closes instead of redrawing.
            if (doorLockInfo != null) {
                initView();
                ToastUtil.show(getString(R.string.success));
            } else {
                finish();
            }
        } else {
            ToastUtil.showToast(ErrorMessage.modifyDoorLockInfo(event.getResult(), event.getErrorMessage()));
        }
    }
}
