/*
 * Adds a Bluetooth lock locally in two stages, both through the shared HxjImplBleManage instance.
 * addDevice returns a DnaInfo; when its code is 1, pairSuccessInd builds an auth action from that
 * DnaInfo and sends the pairing confirmation. The isFinish flag is shared by both stages'
 * callbacks, so the caller's callback is told at most once and any later response is dropped.
 * Error codes are turned into text with StatusCode.parse, and 0xFF05 falls back to the
 * ble_enc_type_error string when parse gives an empty string.
 */
package com.alvalix.smart.activity.addhxjdevice.addnoqrcodeblddevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.StatusReasonTCallback;

/**
 * 通过蓝牙本地添加门锁
 */
public class LocalAddBluetoothLockHelper {
    /**
     * Set on each startAddDevice and used by both stages; may be null, so every call site checks
     * it first.
     */
    private StatusReasonTCallback<DnaInfo> callback;
    /**
     * Set once a final result has been delivered; reset only by startAddDevice.
     */
    private boolean isFinish;
    /**
     * Built anew on each pairing from that pairing's DnaInfo and kept until the next one.
     */
    public BlinkyAuthAction baseAuth;
    private String bleMac;

    /**
     * Resets isFinish so the same helper can run another add.
     */
    public void startAddDevice(String mac, final StatusReasonTCallback<DnaInfo> callback) {
        this.isFinish = false;
        this.callback = callback;
        this.bleMac = mac;
        BlinkyAuthAction blinkyLocalScene = new BlinkyAuthAction.Builder()
                .mac(mac)
                .build();

        HxjImplBleManage.getInstance(AlvaLixApplication.getAppContext()).addDevice(blinkyLocalScene, 1,  new FunCallback<DnaInfo>() {
            @Override
            public void onResponse(Response<DnaInfo> response) {
                // A late response after a result was already delivered is ignored.
                if(isFinish)return;
                // Only code 1 goes on to the pairing stage, and isFinish stays false so that
                // stage's callbacks can still report.
                if (response.code() == StatusCode.SUCCESS) {
                    pairSuccessInd(response.body());
                } else {
                isFinish = true;
                    String statusReason = StatusCode.parse(response.code(),AlvaLixApplication.getAppContext());
                    // StatusCode.parse gives an empty string for codes it does not know; 0xFF05 is
                    // the only one given its own text here.
                    if(statusReason.length() == 0){
                        if(response.code() == StatusCode.DISCONNECTED) {
                            statusReason = AlvaLixApplication.getAppContext().getString(R.string.ble_enc_type_error);
                        }
                    }
                    if(callback != null) {
                        callback.onRequestResult(response.code(), statusReason, null);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                 if(isFinish)return;
                // Only HxbleError is reported; any other Throwable leaves isFinish false and the
                // caller is not told.
                if (t instanceof HxbleError) {
                    int errorCode = ((HxbleError) t).getmErrorCode();
                    String msg = t.getMessage();
                    // Error code -100 has its message replaced with the ble_disable string.
                    if(errorCode == StatusCode.BLE_DISABLE){
                        msg = AlvaLixApplication.getAppContext().getString(R.string.ble_disable);
                    }
                isFinish = true;
                    if(callback != null) {
                        callback.onRequestResult(errorCode, msg, null);
                    }
                }
            }
        });
    }

    private void pairSuccessInd(final DnaInfo dnaObj) {
        // The key, auth code and protocol version all come from the DnaInfo returned by addDevice.
        baseAuth = new BlinkyAuthAction.Builder().mac(bleMac).bleProtocolVer(dnaObj.getProtocolVer()).keyGroupId(900)
                .dnaKey(dnaObj.getDnaAes128Key()).authCode(dnaObj.getAuthorizedRoot()).build();
        BlinkyAction blinkyAction = new BlinkyAction();
        blinkyAction.setBaseAuthAction(baseAuth);
        HxjImplBleManage.getInstance(AlvaLixApplication.getAppContext()).pairSuccessInd(blinkyAction, true, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if(isFinish)return;
                isFinish = true;
                if(callback != null){
                    String statusReason = StatusCode.parse(response.code(),AlvaLixApplication.getAppContext());
                    if(statusReason.length() == 0){
                        if(response.code() == StatusCode.DISCONNECTED) {
                            statusReason = AlvaLixApplication.getAppContext().getString(R.string.ble_enc_type_error);
                        }
                    }
                    // dnaObj is passed whatever the response code is, so the caller must check the
                    // code before using it.
                    callback.onRequestResult(response.code(), statusReason, dnaObj);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(isFinish)return;
                if (t instanceof HxbleError) {
                    int errorCode = ((HxbleError) t).getmErrorCode();
                    isFinish = true;
                    if(callback != null) {
                        // Pairing failures pass null instead of the DnaInfo.
                        callback.onRequestResult(errorCode, t.getMessage(), null);
                    }
                }
            }
        });

    }
}
