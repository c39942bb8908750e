/*
 * Reads the ICCID (the SIM card number) of a lock's cellular module over Bluetooth and shows it
 * in a dialog whose button copies it. The activity's Bluetooth wait dialog covers the reading;
 * authorisation comes from AuthManager and the AT exchange from Cat1ATConfigHelper. A failure is
 * toasted.
 */
package com.alvalix.smart.util.nbiot;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.other.Cat1ATConfigHelper;
import com.talrilia.smart.bo.DoorLockInfo;

public class HXQueryNBICCIDHelper {

    private final BaseActivity activity;
    /**
     * Set while a query runs, from the start of authorisation until success, error or auth failure
     * clears it; a second queryNBICCID call in that time is ignored, so one helper runs one
     * exchange at a time.
     */
    private boolean querying;

    public HXQueryNBICCIDHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void queryNBICCID(DoorLockInfo doorLockInfo) {
        if (doorLockInfo == null || querying) {
            return;
        }
        querying = true;
        // The wait dialog opens before authorisation, so it also covers that step; every exit
        // closes it again with dismissDialog, here on success and in fail otherwise.
        activity.showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
        new AuthManager().getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                final HxjImplBleManage bleManage = HxjImplBleManage.getInstance(activity);
                // A new Cat1ATConfigHelper is made for each query, using the activity's shared
                // Bluetooth manager and the action that authorisation produced.
                new Cat1ATConfigHelper<>(activity, bleManage).start(action, new Cat1ATConfigHelper.Cat1ATCallBack() {
                    @Override
                    public void onAtGetSuccess(String iccid, String imei, String imsi, String rssi, String rsrp, String sinr) {
                        // Only the ICCID is used; the IMEI, IMSI and signal values are dropped.
                        // The link is closed and the wait dialog dismissed before the result
                        // dialog appears.
                        querying = false;
                        bleManage.disConnectBle(null);
                        activity.dismissDialog();
                        showIccid(iccid);
                    }

                    @Override
                    public void onError(String err) {
                        // The link is closed here because fail only resets the flag, closes the
                        // wait dialog and toasts the message.
                        bleManage.disConnectBle(null);
                        fail(err);
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int errId) {
                fail(msg);
            }
        });
    }

    private void fail(String msg) {
        querying = false;
        activity.dismissDialog();
        ToastUtil.show(msg);
    }

    private void showIccid(final String iccid) {
        // A DialogFragment shown after the activity has saved its state throws
        // IllegalStateException, so in that case, or while the activity is finishing, the ICCID is
        // dropped without a dialog.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle("ICCID");
        dialog.setContent(iccid);
        dialog.setLeftButtonText(activity.getString(R.string.cancel));
        dialog.setRightButtonText(activity.getString(R.string.copy));
        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(android.view.View v) {
            }

            @Override
            public void onRightButtonClick(android.view.View v) {
                IntentUtil.copyToClipboard(activity, iccid);
            }

            @Override
            public void onCenterButtonClick(android.view.View v) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "HXQueryNBICCIDHelper");
    }
}
