/*
 * Adapts the shared BLE bind flow of the base activity to a gateway. Its overrides supply the
 * titles and tips, the scan filter, the bind command, the loading image and the success step. The
 * bind callback stores a returned gateway in gatewayObj before reporting the status to
 * onBindDeviceResult. pushSuccessActivity then forwards that object to AddH1GatewaySuccessActivity
 * with isAdd set to true.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.addnoqrcodeblddevice.AddNoQRCodeBLEDeviceBaseActivity;
import com.talrilia.smart.api.binddevice.BindDeviceCallback;
import com.talrilia.smart.api.binddevice.BindGatewayHelper;
import com.talrilia.smart.bo.DoorLockGateway;

public class AddWiFiGatewayActivity extends AddNoQRCodeBLEDeviceBaseActivity {


    @Override
    public String getAddNoQRCodeBLEDeviceVCNaviTitle() {
        return getString(R.string.adding_gateway);
    }

    @Override
    public String getScanBLEDeviceTipTitle() {
        return getString(R.string.Localizable_PleasePutThePhoneCloseToTheSensorAreaOfTheGateway);
    }

    @Override
    public String getNotScannedBLEDeviceTipTitle() {
        return getString(R.string.Localizable_NotScannedGateway);
    }

    @Override
    public String getNotScannedBLEDeviceMessage() {
        return getString(R.string.Localizable_OperateGatewayToEnterConfigMode);
    }

    @Override
    public String getAddBLEDeviceTipTitle() {
        return getString(R.string.Localizable_PleasePutThePhoneCloseToTheSensorAreaOfTheGateway);
    }

    /**
     * 过滤蓝牙设备
     *
     * @param bluetoothDevice 扫描到的蓝牙设备
     * @return 返回true表示目标蓝牙设备，否则不是
     */
    @Override
    public boolean isTargetBLEDevice(HxjBluetoothDevice bluetoothDevice) {
        // Accepts only lock type 13 devices that are discoverable, not paired and at or above -70
        // dBm RSSI. For example, -65 passes and -75 is rejected.
        if (bluetoothDevice.getLockType() == 13 && bluetoothDevice.isDiscoverable() && bluetoothDevice.getRssi() >= -70 && !bluetoothDevice.isPaired()){
            return true;
        }
        return false;
    }

    /**
     * 发送添加设备的命令
     */
    @Override
    public void sendBindDeviceCmd() {
        if (bindDeviceHelper == null){
            bindDeviceHelper = new BindGatewayHelper();
        }
        // Returns early while an earlier bind call still holds a callback, so repeated triggers do
        // not start a second bind.
        if (bindDeviceHelper.isExistCallback()) return;
        ((BindGatewayHelper)bindDeviceHelper).bindingDevice(deviceMac,1,40,startConfigTimestamp,new BindDeviceCallback(){

            @Override
            public void onResponse(int status, String message, Object data) {
                // Only status 0 with a DoorLockGateway payload sets gatewayObj. Every status is
                // still reported, so after a failure gatewayObj keeps whatever it held before.
                if (status == 0){
                    if (data instanceof DoorLockGateway){
                        gatewayObj = (DoorLockGateway) data;
                    }
                }
                onBindDeviceResult(status,message);
            }

            @Override
            public void onCountdownTimeRemaining(int second) {

            }
        });
    }

    /**
     * Written by the bind callback and read by pushSuccessActivity. It stays null if no successful
     * payload was a DoorLockGateway.
     */
    private DoorLockGateway gatewayObj;
    /**
     * 绑定成功后的跳转界面
     */
    @Override
    public void pushSuccessActivity() {
        Intent intent = new Intent(this, AddH1GatewaySuccessActivity.class);
        intent.putExtra("doorLockGateway", gatewayObj);
        // true keeps the success screen's default title rather than the bind-success one.
        intent.putExtra("isAdd",true);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLoadingDeviceImgName() {
        return R.drawable.loading_gw07_icon;
    }

    @Override
    public boolean isNeedMultipleListenConfigNetworkCallback() {
        return false;
    }
}
