/*
 * Checks over BLE whether a newly found lock's check data is valid, rewrites it when it is not,
 * and reports one outcome through a StatusReasonTCallback<Boolean>. tryUpdateELockCheckData stores
 * the callback and filters by chip type and MAC. isValidCheckData then asks the lock, and on a
 * false answer setEBLELockCheckData writes the MAC back. Every path ends in onCallback, which
 * fires the stored callback at most once and clears it, while clear() drops it so later BLE
 * replies are ignored.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.UpdateLockMacAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.StatusReasonTCallback;

public class AddHXJ01BLECheckMacHelper {
    public final static String TAG = "AddHXJ01BLECheckMacHelper";
    /**
     * Holds the single pending callback; starting a new request overwrites it.
     */
    private StatusReasonTCallback<Boolean> curCallback;

    public void clear() {
        if (curCallback != null) {
            curCallback = null;
        }
    }

    /**
     * 1- 芯片类型不支持时，直接callback，结束
     * 2- 检查MAC是否符合格式，如果不能符合，直接callback，结束
     * 3- 校验门锁CheckData，合法则直接callback，结束
     * 4- 否则更新门锁的CheckData
     */
    public void tryUpdateELockCheckData(HxjBluetoothDevice bleDevice, StatusReasonTCallback<Boolean> callback) {
        this.curCallback = callback;
        boolean isSupport = bleDevice.getChipType() == 3 || bleDevice.getChipType() == 4;
        if (isSupport) { // 目前仅芯片类型 3 和 4 支持自动设置checkData
            if (isLegalMac(bleDevice.getMac())) {
                isValidCheckData(bleDevice.getMac());
            } else {
                // A MAC outside the accepted range ends with code 0, the localized invalid-device
                // message and false.
                onCallback(0, getRString(R.string.Localizable_InvalidDeviceTips), false);
            }
        } else {
            // Unsupported chips end with code 1, a null message and false, the same result as a
            // lock whose check data is already valid.
            onCallback(1, null, false);
        }
    }

    private void isValidCheckData(String mac) {
        BlinkyAuthAction blinkyAuthAction = new BlinkyAuthAction.Builder().mac(mac).build();
        BlinkyAction blinkyAction = new BlinkyAction();
        blinkyAction.setBaseAuthAction(blinkyAuthAction);
        HxjImplBleManage.getInstance(AlvaLixApplication.getAppContext()).getVerifyCheckData(blinkyAction, new FunCallback<Boolean>() {
            @Override
            public void onResponse(Response<Boolean> response) {
                // A successful true answer means the data is valid and reports (1, null, false). A
                // successful false answer triggers a rewrite using the MAC from the response
                // rather than the one passed in. An unsuccessful response or an exception also
                // reports (1, null, false).
                if (response.isSuccessful()) {
                    if (response.body()) {
                        Log.d(TAG, "合法性校验成功");
                        onCallback(1, null, false);
                    } else {
                        Log.d(TAG, "合法性校验失败，准备更新CheckData，Mac: " + response.getLockMac());
                        setEBLELockCheckData(response.getLockMac());
                    }
                } else {
                    onCallback(1, null, false);
                }


            }

            @Override
            public void onFailure(Throwable fail) {
                onCallback(1, null, false);
            }
        });
    }

    private void setEBLELockCheckData(final String mac) {
        BlinkyAuthAction blinkyAuthAction = new BlinkyAuthAction.Builder().mac(mac).build();
        UpdateLockMacAction action = new UpdateLockMacAction();
        action.setLockMac(mac);
        action.setBaseAuthAction(blinkyAuthAction);
        HxjImplBleManage.getInstance(AlvaLixApplication.getAppContext()).updateLockMac(action, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    // Only a successful rewrite reports true. A failed response reports its own
                    // code, with a message built from the StatusCode text, the code in brackets
                    // and the lock MAC, for example "<text>[5] (Mac: <mac>)".
                    onCallback(1, null, true);
                } else {
                    int errorCode = response.code();
                    String errorMsg;
                    errorMsg = StatusCode.parse(errorCode,AlvaLixApplication.getAppContext()) + "[" + errorCode + "] (Mac: " + response.getLockMac() + ")";
                    onCallback(errorCode, errorMsg, false);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // An exception reports code 0 with the throwable's message.
                onCallback(0, t.getMessage(), false);
            }
        });
    }

    private void onCallback(int code, String msg, boolean isSuccessfully) {
        // The callback is read into a local and cleared before it runs, so any later onCallback for
        // the same request finds null and does nothing, and a request the callback starts keeps its own.
        StatusReasonTCallback<Boolean> callback = curCallback;
        if (callback != null) {
            curCallback = null;
            callback.onRequestResult(code, msg, isSuccessfully);
        }
    }


    private String getRString(int rid) {
        return AlvaLixApplication.getAppContext().getString(rid);
    }

    private boolean isLegalMac(String mac) {
        // MAC首字节需在 0x60 ~ 0x6F 之间
        int macInt = Integer.parseInt(mac.substring(0, 2), 16);
        if (macInt >= 0x60 && macInt <= 0x6F) {
            return true;
        }
        return false;
    }

}
