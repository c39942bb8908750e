/*
 * Registers a lock's 4G (Cat1) module on the cloud. It gets Bluetooth authorisation for the lock
 * from AuthManager, reads the module's SIM and signal details through Cat1ATConfigHelper (IMSI,
 * IMEI, signal strength), drops the Bluetooth link unless asked to keep it, and sends them with
 * appNbRegister. The outcome is reported once through StatusReasonCallback: 0 when the server
 * accepted the module, otherwise a non-zero code and the reason text. With showLoading set, the
 * activity's Bluetooth wait dialog covers the Bluetooth part.
 */
package com.alvalix.smart.util;

import android.util.Log;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.other.Cat1ATConfigHelper;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AppNbRegistParam;

/**
 * One instance runs one registration at a time. The instance holds the activity used for the wait
 * dialog, for strings and for the Bluetooth manager.
 */
public class RegisterCat1Helper {

    private static final String TAG = "RegisterCat1Helper";
    /**
     * 蓝牙读取模组信息失败
     */
    public static final int ERROR_BLE = -1;

    /**
     * When true, the activity's Bluetooth wait dialog is shown at the start and dismissed in
     * finish.
     */
    private final boolean showLoading;
    /**
     * When true, the Bluetooth link is left open after the AT read, so the caller can go on
     * talking to the lock.
     */
    private final boolean keepBleConnect;
    private final BaseActivity activity;
    /**
     * This is set from the start of registerCat1Module until finish. A second call while it is set
     * is dropped with only a log line, and that call's callback is never invoked.
     */
    private boolean running;

    public RegisterCat1Helper(boolean showLoading, boolean keepBleConnect, BaseActivity activity) {
        this.showLoading = showLoading;
        this.keepBleConnect = keepBleConnect;
        this.activity = activity;
    }

    public void registerCat1Module(final DoorLockInfo doorLockInfo, final StatusReasonCallback callback) {
        if (running) {
            Log.w(TAG, "registerCat1Module: already running");
            return;
        }
        running = true;
        if (showLoading) {
            // Only finish dismisses this dialog. Each branch below, whether auth failure, AT error
            // or server reply, ends in finish.
            activity.showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
        }
        new AuthManager().getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                // The same manager instance is captured so both AT callbacks disconnect the link
                // that the config helper used.
                final HxjImplBleManage bleManage = HxjImplBleManage.getInstance(activity);
                new Cat1ATConfigHelper<>(activity, bleManage).start(action, new Cat1ATConfigHelper.Cat1ATCallBack() {
                    @Override
                    public void onAtGetSuccess(String iccid, String imei, String imsi, String rssi, String rsrp, String sinr) {
                        // Disconnecting happens before the network request, so the lock is
                        // released while the app waits for the server.
                        if (!keepBleConnect) {
                            bleManage.disConnectBle(null);
                        }
                        register(doorLockInfo, imei, imsi, rssi, callback);
                    }

                    @Override
                    public void onError(String err) {
                        if (!keepBleConnect) {
                            bleManage.disConnectBle(null);
                        }
                        // AT read failures are reported as ERROR_BLE with the library's text. If
                        // that text is empty, finish replaces it with the generic failure message.
                        finish(callback, ERROR_BLE, err);
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int errId) {
                // An errId of 0 would read as success to the caller, so it is mapped to ERROR_BLE.
                // For example, onAuthFail("", 0) ends as code -1 with reason
                // "<register_fail>[-1]".
                finish(callback, errId != 0 ? errId : ERROR_BLE, msg);
            }
        });
    }

    private void register(DoorLockInfo doorLockInfo, String imei, String imsi, String rssi, final StatusReasonCallback callback) {
        AppNbRegistParam param = new AppNbRegistParam();
        param.setLockId(doorLockInfo.getLockId());
        param.setImei(imei);
        param.setImsi(imsi);
        // The server takes rssi as an int, so the string reading is truncated through parseInt.
        // For example, "-71.5" becomes -71.
        param.setRssi(parseInt(rssi));
        AlvalixApi.appNbRegister(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent.getResult() == 0) {
                    finish(callback, 0, "");
                } else {
                    // The server's non-zero result code is passed through unchanged, with its
                    // common error text as the reason.
                    finish(callback, baseEvent.getResult(), ErrorMessage.getCommonToast(baseEvent));
                }
            }
        });
    }

    private void finish(StatusReasonCallback callback, int code, String reason) {
        // running is cleared before the callback runs, so the callback may start a new
        // registration on this same instance.
        running = false;
        if (showLoading) {
            activity.dismissDialog();
        }
        if (callback != null) {
            // A failure never reaches the caller without text. For example, code 5 with an empty
            // reason becomes the register_fail string followed by "[5]".
            if (code != 0 && (reason == null || reason.isEmpty())) {
                reason = activity.getString(R.string.register_fail) + "[" + code + "]";
            }
            callback.onRequestResult(code, reason);
        }
    }

    /**
     * 信号值取整数部分, 无法解析时为0
     */
    static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Parsing as a double accepts decimal readings, and the cast truncates toward zero.
            // For example, " -85.9 " becomes -85. NaN becomes 0, and values beyond the int range
            // clamp to Integer.MIN_VALUE or MAX_VALUE. Text that is not a number falls to the
            // catch and returns 0.
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
